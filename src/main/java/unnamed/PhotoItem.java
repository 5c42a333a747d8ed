/*
 * Holds one photo cell's kind, file path and upload state. progress is a percentage, which
 * PhotoList treats as done at 100 or more.
 */
package unnamed;

import java.io.Serializable;

/** A photo of an evaluation: kind 1 is a local picture (kind 0 the "add" cell), its upload state. */
public final class PhotoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int kind;
    public String path;
    /** 0 = uploading or sent, 1 = failed. */
    public int state;
    public int progress;

    public PhotoItem(int kind, String path) {
        this.kind = kind;
        this.path = path;
    }
}
