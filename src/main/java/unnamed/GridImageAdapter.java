/*
 * Supplies square image cells for a CListGridView from the image items taken at construction. A
 * MyGridImageView is built only when nothing is recycled; it is sized to the grid's image size in
 * both dimensions and centered without scaling. Each call then loads the item's image at that size
 * and attaches a GridItemClickListener, which reloads the grid for that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.MyGridImageView;
import cn.zhui.client2349120.view.CListGridView;

import java.util.ArrayList;

/**
 * 图片展示适配器
 */
public final class GridImageAdapter extends BaseAdapter {

	ArrayList items;
	private BaseActivity activity;
	final CListGridView gridView;

	GridImageAdapter(CListGridView view, BaseActivity act) {
		this.gridView = view;
		this.items = CListGridView.getImageItems(gridView);
		this.activity = act;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView view = (MyGridImageView) convertView;
		if (convertView == null) {
			GridImageItem item = (GridImageItem) this.items.get(position);
			if (item == null) {
				return null;
			}
			view = new MyGridImageView(this.activity, true);
			// The one image size is used for both width and height, so every cell is square, e.g.
			// 120 by 120 when getImageSize returns 120.
			view.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getImageSize(this.gridView), CListGridView.getImageSize(this.gridView)));
			view.setAdjustViewBounds(false);
			view.setScaleType(ImageView.ScaleType.CENTER);
		}
		GridImageItem item = (GridImageItem) this.items.get(position);
		this.activity.imageLoader.display(
				this.activity,
				DataLoader.getImageUrl(this.activity, item.imageUrl,
						CListGridView.getImageSize(this.gridView)), view,
				this.activity.defaultImage, 0, 0, null, 0);
		view.setClickable(true);
		view.setOnClickListener(new GridItemClickListener(this, item));
		return view;
	}

}
