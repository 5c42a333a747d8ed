/*
 * Adapter over the banner-item list taken from CListFullView, binding each row's title, summary,
 * cover and action button. Footer rows keep only the title and reload when tapped. Album rows load
 * their cover through the activity's image loader, open the image viewer from the cover and attach
 * their first action to the button. items keeps the list reference returned at construction, so
 * additions to that list show after notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListFullView;

/**
 * CListFullView's album rows: the cover opens the album's pictures, the button runs the first
 * action (a delete removes the row). The "more" row loads the next page when tapped.
 */
public final class FullViewAdapter extends BaseAdapter {
    ArrayList items;
    final CListFullView view;
    final BaseActivity activity;

    FullViewAdapter(CListFullView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = CListFullView.getBannerItems(view);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled between footer and album use, so every bind below resets each view's
        // visibility and listeners instead of relying on the inflated defaults.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.list_full_item, parent, false);
        BannerItem album = (BannerItem) items.get(position);
        boolean footer = album instanceof FooterItem;
        TextView title = (TextView) row.findViewById(R.id.list_title);
        title.setVisibility(View.VISIBLE);
        title.setText(Html.fromHtml(album.title));
        TextView summary = (TextView) row.findViewById(R.id.list_summary);
        summary.setText(Html.fromHtml(album.subtitle));
        summary.setVisibility(footer || album.subtitle.length() == 0 ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.list_subtitle).setVisibility(View.GONE);
        row.findViewById(R.id.list_loading).setVisibility(View.GONE);
        ImageView cover = (ImageView) row.findViewById(R.id.list_icon);
        cover.setVisibility(footer ? View.GONE : View.VISIBLE);
        Button button = (Button) row.findViewById(R.id.list_action_button);
        // The button shows only on album rows with at least one action.
        button.setVisibility(footer || album.actions.isEmpty() ? View.GONE : View.VISIBLE);
        if (footer) {
            row.setOnClickListener(new ReloadFullViewClickListener(this));
            return row;
        }
        // A recycled footer row would still carry its reload listener; clearing it keeps album
        // rows from triggering a reload.
        row.setOnClickListener(null);
        // setOnClickListener(null) leaves the row clickable, so clickability is turned off
        // separately and taps on the row body do nothing.
        row.setClickable(false);
        activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, album.imageUrl, 0, 0), cover,
                activity.defaultImage, 0, 0, null, 0);
        // New listeners are made on every bind, replacing those of a recycled row.
        cover.setOnClickListener(new OpenImageViewerClickListener(this, album));
        // Only the first action is used. A recycled row's button keeps its old listener when the
        // list is empty, but the button is hidden then.
        if (!album.actions.isEmpty()) {
            button.setText(album.actions.get(0).title);
            button.setOnClickListener(new DeleteItemClickListener(this, album.actions.get(0), album));
        }
        return row;
    }
}
