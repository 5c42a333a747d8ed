/*
 * List adapter for a menu bar's action items. Each row gets an icon, a label and a click listener
 * chosen from the item. Recycled rows carry a MenuItemHolder as their tag, which saves inflation
 * and view lookups. Fixed types get fixed icons, labels and listeners. Other items get a built-in
 * icon matched from their code, kind and title, or one loaded from their icon URL. Listeners are
 * built with this adapter, so they can reach the menu bar and activity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    final BaseMenuBar menuBar;
    BaseActivity activity;
    /**
     * The list is stored as passed; count, item and position all index straight into it.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    String label;

    public MenuItemAdapter(BaseMenuBar bar, BaseActivity baseActivity, ArrayList arrayList, String label) {
        super();
        this.menuBar = bar;
        this.activity = baseActivity;
        this.items = arrayList;
        this.label = label;
        // The inflater is fetched from the activity once and reused by every getView call.
        this.inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The row id is just the position, so ids shift if the list is reordered.
        return position;
    }

    public final View getView(int index, View convertView, ViewGroup parent) {
        View view;
        MenuItemHolder holder;
        ActionItem actionItem = (ActionItem) this.items.get(index);
        // For a null entry the recycled view is returned as is, with nothing bound to it.
        if (actionItem == null) {
            view = convertView;
        } else {
            // A recycled view is reused only when its tag is a MenuItemHolder; any other view is
            // replaced by a newly inflated row.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder)) {
                holder = new MenuItemHolder(this);
                // Inflated with no parent, so the row is not attached here; the list attaches the
                // returned view.
                view = this.inflater.inflate(R.layout.menu_item, null);
                holder.icon = (ImageView) view.findViewById(R.id.menu_item_icon);
                holder.label = (TextView) view.findViewById(R.id.menu_item_label);
                view.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
                view = convertView;
            }
            // Types 100, 101, 102 and 105 set icon, label and listener from resources. In the
            // default branch, an empty title leaves the label as the recycled row had it, as does
            // a missing icon.
            switch (actionItem.type) {
                case 100:
                    holder.icon.setBackgroundResource(R.drawable.find);
                    holder.label.setText(this.menuBar.getResources().getString(R.string.menu_main));
                    view.setOnClickListener(new HomeMenuClickListener(this));
                    break;
                case 101:
                    holder.icon.setBackgroundResource(R.drawable.menu_navigation);
                    holder.label.setText(this.menuBar.getResources().getString(R.string.menu_exit));
                    view.setOnClickListener(new ExitMenuClickListener(this));
                    break;
                case 102:
                    holder.icon.setBackgroundResource(R.drawable.menu_refresh);
                    holder.label.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
                    view.setOnClickListener(new RefreshMenuClickListener(this));
                    break;
                case 105:
                    holder.icon.setBackgroundResource(R.drawable.menu_settings);
                    holder.label.setText(this.menuBar.getResources().getString(R.string.menu_settings));
                    view.setOnClickListener(new SettingsMenuClickListener(this));
                    break;
                default:
                    int resourceId = 0;
                    // Pick a built-in icon from the item's code and title
                    try {
                        // The tests below run in order and the first match wins; they combine the
                        // item's code and kind with substring checks of its title against resource
                        // strings.
                        Context context = this.activity;
                        int kind = actionItem.kind;
                        int code = actionItem.code;
                        String text = actionItem.title;
                        // Code 401 picks the user icon whatever the title. Code 800 picks the more
                        // icon, but only if the home and earlier code-500 tests failed.
                        if (code == 401) {
                            resourceId = R.drawable.menu_icon_user;
                        } else if (kind == 5 && code == 1 && text.indexOf(context.getString(R.string.menu_key_home)) != -1) {
                            resourceId = R.drawable.menu_icon_home;
                        } else if (code == 500 && text.indexOf(context.getString(R.string.menu_key_search)) != -1) {
                            resourceId = R.drawable.menu_icon_search;
                        } else if (code == 500 && text.indexOf(context.getString(R.string.menu_key_category)) != -1) {
                            resourceId = R.drawable.menu_icon_category;
                        } else if (code == 800) {
                            resourceId = R.drawable.menu_icon_more;
                        } else if (code == 500 && text.indexOf(context.getString(R.string.menu_key_favorite)) != -1) {
                            resourceId = R.drawable.menu_icon_favorite;
                        } else if (code == 500 && text.indexOf(context.getString(R.string.menu_key_cart)) != -1) {
                            resourceId = R.drawable.menu_icon_cart;
                        } else if (code == 500 && text.indexOf(context.getString(R.string.menu_key_order)) != -1) {
                            resourceId = R.drawable.menu_icon_order;
                        } else if (text.indexOf(context.getString(R.string.menu_key_phone)) == -1
                                && text.indexOf(context.getString(R.string.menu_key_contact)) == -1) {
                            if (text.indexOf(context.getString(R.string.menu_key_map)) != -1) {
                                resourceId = R.drawable.menu_icon_map;
                            } else if (text.indexOf(context.getString(R.string.menu_key_comment)) != -1) {
                                resourceId = R.drawable.menu_icon_comment;
                            } else if (text.indexOf(context.getString(R.string.menu_key_message)) != -1) {
                                resourceId = R.drawable.menu_icon_message;
                            } else if (code == 500) {
                                resourceId = R.drawable.menu_icon_link;
                            } else {
                                resourceId = 0;
                            }
                        } else {
                            resourceId = R.drawable.menu_icon_phone;
                        }
                    } catch (Exception e) {
                    }
                    // If the matching above threw, resourceId is still 0 here, so the URL path
                    // below is tried.
                    if (resourceId != 0) {
                        holder.icon.setBackgroundResource(resourceId);
                    } else if (!actionItem.iconUrl.equals("")) {
                        // The URL is rewritten on the item itself, so 32x32 becomes 64x64 once and
                        // later binds find nothing left to replace.
                        actionItem.iconUrl = actionItem.iconUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(this.menuBar).display(this.activity, actionItem.iconUrl, holder.icon, null, 0, 0, null, 0);
                    }
                    if (!actionItem.title.equals("")) {
                        holder.label.setText(actionItem.title);
                    }
                    // Each bind makes a new listener holding this item, so a recycled row clicks
                    // through to the item it now shows.
                    view.setOnClickListener(new ActionItemClickListener(this, actionItem));
                    break;
            }
        }
        return view;
    }
}
