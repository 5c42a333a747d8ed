/*
 * Binds the MessageSummary entries of a chat history to message_history_item rows, holding the
 * given list rather than a copy. Each row shows the text, the sender with the time, the avatar,
 * and a badge on the user's own messages.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopMessageHistroyListView;

/** The rows of a chat: text, sender and time, the avatar; the badge marks the user's own. */
public final class MessageHistoryAdapter extends BaseAdapter {
    private final WeShopMessageHistroyListView view;
    private final BaseActivity activity;
    private final List messages;

    public MessageHistoryAdapter(WeShopMessageHistroyListView view, BaseActivity activity, List messages) {
        this.view = view;
        this.activity = activity;
        this.messages = messages;
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        MessageHistoryViewHolder holder;
        // The child views are looked up only when a row is first inflated, then kept in a holder
        // set as the row's tag.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.message_history_item, parent, false);
            holder = new MessageHistoryViewHolder(view);
            holder.icon = (ImageView) row.findViewById(R.id.history_icon);
            holder.badge = (ImageView) row.findViewById(R.id.history_badge);
            holder.title = (TextView) row.findViewById(R.id.history_title);
            holder.subtitle = (TextView) row.findViewById(R.id.history_subtitle);
            row.setTag(holder);
        }
        // The holder is read back from the tag on both paths, so new and recycled rows are filled
        // the same way.
        holder = (MessageHistoryViewHolder) row.getTag();
        MessageSummary message = (MessageSummary) messages.get(position);
        holder.title.setText(message.content);
        // Sender and time share one line, split by two spaces, as in "name  time".
        holder.subtitle.setText(message.name + "  " + message.time);
        // The badge is set on every call, hidden as well as shown, so a recycled row never keeps
        // another message's badge.
        holder.badge.setVisibility(message.mine ? View.VISIBLE : View.GONE);
        // Passes null where the other adapters pass the activity's default image.
        activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, message.avatar, 0, 0), holder.icon, null, 0, 0, null, 0);
        return row;
    }
}
