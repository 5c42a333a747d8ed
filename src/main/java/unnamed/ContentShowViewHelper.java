/*
 * Holds nothing; its constructor takes a ContentShowView but keeps no reference to it.
 */
package unnamed;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentShowViewHelper {
    public ContentShowViewHelper(ContentShowView view) {
    }
}
