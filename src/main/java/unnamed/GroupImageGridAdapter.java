/*
 * Adapter that renders each group as a square image cell sized by the view's image size and filled
 * through the activity's image loader. items keeps the view's image-item list from construction.
 * Each tap calls CListGridImgTxtView.filter with that cell's group id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.MyGridImageView;
import cn.zhui.client2349120.view.CListGridImgTxtView;

/** CListGridImgTxtView's square cells of groups; a tap filters the grid by the group. */
public final class GroupImageGridAdapter extends BaseAdapter {
    ArrayList items;
    private final CListGridImgTxtView view;
    private final BaseActivity activity;

    GroupImageGridAdapter(CListGridImgTxtView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = CListGridImgTxtView.getImageItems(view);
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
        int size = CListGridImgTxtView.getImageSize(view);
        // convertView is cast straight to MyGridImageView, so cells made here must be the only
        // views handed back to this adapter.
        MyGridImageView cell = (MyGridImageView) convertView;
        if (cell == null) {
            cell = new MyGridImageView(activity, true);
            // Size and scale type are set on new cells only. A recycled cell keeps the size it was
            // created with, even if getImageSize changes later.
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final GridImageItem item = (GridImageItem) items.get(position);
        activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, item.imageUrl, size), cell,
                activity.defaultImage, 0, 0, null, 0);
        // The listener is replaced on every bind, and the final item makes the lambda capture this
        // row's group.
        cell.setOnClickListener(v -> CListGridImgTxtView.filter(view, item.id));
        return cell;
    }
}
