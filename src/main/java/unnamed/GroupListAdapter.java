/*
 * MapListAdapter over CListView's image items, so groups use the same row drawing as content.
 */
package unnamed;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.CListView;

/** CListView's rows of groups, drawn like its content rows. */
public final class GroupListAdapter extends MapListAdapter {
    GroupListAdapter(CListView view, BaseActivity activity) {
        super(CListView.getImageItems(view), activity);
    }
}
