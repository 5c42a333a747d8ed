/*
 * Immutable holder of one file's name, bytes, local path and MIME type, given as an array to the
 * upload request.
 */
package unnamed;

/** A file sent with a request: its name, bytes, local path and type. */
public final class FileUploadPart {
    final String fileName;
    final byte[] data;
    final String path;
    final String mimeType;

    public FileUploadPart(String fileName, byte[] data, String path, String mimeType) {
        this.fileName = fileName;
        this.data = data;
        this.path = path;
        this.mimeType = mimeType;
    }
}
