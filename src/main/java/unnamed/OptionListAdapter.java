/*
 * Adapter for the options menu, where each OptionItem supplies a title and a kind. The row icon
 * comes from a drawable named icon_menu plus the row position, and the kind selects which click
 * listener opens which screen or action. Each bind also attaches a per-row touch listener and
 * resets the list background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listeners created here can start activities from it.
     */
    final OptionListActivity activity;
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public OptionListAdapter(OptionListActivity optionListActivity, Context context, ArrayList items) {
        this.activity = optionListActivity;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The item's kind doubles as its id, so two rows of the same kind share an id.
     */
    public final long getItemId(int position) {
        return (long)((OptionItem)this.items.get(position)).kind;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionItem item = (OptionItem)this.items.get(position);
        // A null entry returns the passed-in view unchanged.
        if(item == null) {
            return convertView;
        } else {
            OptionViewHolder holder;
            // Any tagged view is treated as an OptionViewHolder; this adapter only tags views with
            // that type.
            if(convertView != null && convertView.getTag() != null) {
                holder = (OptionViewHolder)convertView.getTag();
            } else {
                holder = new OptionViewHolder(this);
                convertView = this.inflater.inflate(R.layout.option_list_item, null);
                holder.title = (TextView)convertView.findViewById(R.id.option_title);
                holder.icon = (ImageView)convertView.findViewById(R.id.option_icon);
                convertView.setTag(holder);
            }

            holder.title.setText(item.title);
            // Icons follow position, not kind: row 0 uses icon_menu0 and row 2 uses icon_menu2, so
            // reordering items changes their icons.
            holder.icon.setImageResource(DisplayUtils.getDrawableId(this.activity, "icon_menu" + position));
            // Kinds 1 to 6 map to change username, settings, update check, change password, user
            // info and login. Other kinds keep a recycled view's previous listener.
            switch(item.kind) {
            case 1:
                convertView.setOnClickListener(new OpenChangeUsernameListener(this));
                break;
            case 2:
                convertView.setOnClickListener(new OpenSettingsClickListener(this));
                break;
            case 3:
                convertView.setOnClickListener(new UpdateCheckClickListener(this));
                break;
            case 4:
                convertView.setOnClickListener(new OpenChangePasswordListener(this));
                break;
            case 5:
                convertView.setOnClickListener(new OpenUserInfoListener(this));
                break;
            case 6:
                convertView.setOnClickListener(new OpenLoginListener(this));
            }

            // The touch listener captures the position, so it is replaced on every bind, like the
            // click listener.
            convertView.setOnTouchListener(new OptionTouchListener(this, position));
            this.activity.listView.setBackgroundResource(R.drawable.option_list_bg);
            return convertView;
        }
    }
}
