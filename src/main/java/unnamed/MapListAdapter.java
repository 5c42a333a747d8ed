/*
 * Feeds a list with rows inflated from clist_item, taking its items either from a given list or
 * from a CListView's banner items. The adapter holds that list reference rather than a copy. Each
 * row shows a title, an optional subtitle and an optional picture, and the author and plain-text
 * lines are always hidden.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

/**
 * CListView's rows of content items: picture, title, subtitle. A placeholder row shows only its
 * label, until scrolling to it swaps the label for the "loading" line.
 */
public class MapListAdapter extends BaseAdapter {
    ArrayList items;
    final BaseActivity activity;

    MapListAdapter(CListView view, BaseActivity activity) {
        this(CListView.getBannerItems(view), activity);
    }

    MapListAdapter(ArrayList items, BaseActivity activity) {
        this.items = items;
        this.activity = activity;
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
        // A recycled row is reused when one is given, so every view touched below is set again
        // rather than left from the previous item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.clist_item, parent, false);
        Object item = items.get(position);
        // Footer items never show a picture, whatever their image field holds.
        boolean footer = item instanceof FooterItem || item instanceof FooterGridItem;
        // Anything that is not a BannerItem is read as a GridImageItem; only BannerItem carries a
        // subtitle, so every other item gets an empty one.
        String title = item instanceof BannerItem ? ((BannerItem) item).title : ((GridImageItem) item).title;
        String subtitle = item instanceof BannerItem ? ((BannerItem) item).subtitle : "";
        String image = item instanceof BannerItem ? ((BannerItem) item).imageUrl : ((GridImageItem) item).imageUrl;
        TextView titleView = (TextView) row.findViewById(R.id.list_item_text_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(Html.fromHtml(title));
        TextView subtitleView = (TextView) row.findViewById(R.id.item_title);
        subtitleView.setText(Html.fromHtml(subtitle));
        // An empty subtitle hides its line, so the row keeps no blank gap under the title.
        subtitleView.setVisibility(subtitle.length() == 0 ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.list_item_text_author).setVisibility(View.GONE);
        row.findViewById(R.id.list_item_just_text_line).setVisibility(View.GONE);
        ImageView imageView = (ImageView) row.findViewById(R.id.iconImageView);
        // The picture shows only for a non-footer item with a non-empty image address, for example
        // a BannerItem with imageUrl "a.jpg".
        imageView.setVisibility(footer || image.length() == 0 ? View.GONE : View.VISIBLE);
        if (!footer && image.length() > 0) {
            // The load starts only in the same case that made the view visible, with the
            // activity's default image passed along.
            activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, image, 0, 0), imageView,
                    activity.defaultImage, 0, 0, null, 0);
        }
        return row;
    }
}
