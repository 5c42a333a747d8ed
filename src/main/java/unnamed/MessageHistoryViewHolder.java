/*
 * Groups two image views and two text views of one message history row; the constructor ignores
 * its list-view argument and sets nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
	ImageView badge;

	ImageView icon;

	TextView subtitle;

	TextView title;

	MessageHistoryViewHolder(WeShopMessageHistroyListView listView)
    {

    }
}
