/*
 * Supplies MyGridImageTextItem cells for a CListGridImgTxtView grid. The cells come from the
 * view's banner items, which are taken once in the constructor.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.MyGridImageTextItem;
import cn.zhui.client2349120.view.CListGridImgTxtView;

/** CListGridImgTxtView's cells of content items: the picture over its title. */
public final class NewsListAdapter extends BaseAdapter {
    ArrayList items;
    private final CListGridImgTxtView view;
    private final BaseActivity activity;

    NewsListAdapter(CListGridImgTxtView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = CListGridImgTxtView.getBannerItems(view);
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
        // The image size is read from the view on every call, but the layout params below are set
        // only on new cells.
        int size = CListGridImgTxtView.getImageSize(view);
        MyGridImageTextItem cell = (MyGridImageTextItem) convertView;
        if (cell == null) {
            cell = new MyGridImageTextItem(activity);
            // Pictures are 4:3, so size 200 gives 200 by 150. Integer division drops the
            // remainder, so 201 also gives a height of 150.
            cell.image.setLayoutParams(new android.widget.LinearLayout.LayoutParams(size, size * 3 / 4));
        }
        // Every item is cast to BannerItem.
        BannerItem item = (BannerItem) items.get(position);
        cell.title.setText(Html.fromHtml(item.title));
        // The same width and height go to getImageUrl, so the requested picture matches the cell's
        // image box.
        activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, item.imageUrl, size, size * 3 / 4),
                cell.image, activity.defaultImage, 0, 0, null, 0);
        return cell;
    }
}
