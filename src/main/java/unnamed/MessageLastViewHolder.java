/*
 * Holds the five views of one message row, found once in MessageLastAdapter and stored as the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

public final class MessageLastViewHolder
{
  MessageLastViewHolder(WeShopMessageLastListView listView)
  {
  }

  ImageView icon;
  TextView unreadView;
  TextView nameView;
  TextView contentView;
  TextView timeView;
}
