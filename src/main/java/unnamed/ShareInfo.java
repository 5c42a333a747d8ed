package unnamed;

import java.io.Serializable;

public final class ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public HtmlResult result;
}
