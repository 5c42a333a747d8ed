package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One item of a module page: texts, an image and its actions. */
public final class ContentItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String subtitle;
    public String footer;
    public String imageUrl;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
