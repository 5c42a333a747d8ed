/*
 * Supplies image-only gallery cells from the image items taken from a CListGalleryView at
 * construction. A new ImageView is made only when nothing is recycled; it is sized to the
 * gallery's image width and height and centered without scaling. Every call then loads the item's
 * image and attaches a fresh click listener bound to that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 图片展示适配器
 */
public final class GalleryImageAdapter extends BaseAdapter {

	ArrayList items;
	private BaseActivity activity;
	final CListGalleryView galleryView;

	GalleryImageAdapter(CListGalleryView view, BaseActivity act) {
		this.galleryView = view;
		this.items = CListGalleryView.getImageItems(view);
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
		ImageView imageView = (ImageView) convertView;
		// A recycled view is cast straight to ImageView; the null-item check runs only when a new
		// view is being built, and returns null for that position.
		if (convertView == null) {
			GridImageItem item = (GridImageItem) this.items.get(position);
			if (item == null) {
				return null;
			}
			imageView = new ImageView(this.activity);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					CListGalleryView.getImageWidth(this.galleryView), CListGalleryView.getImageHeight(this.galleryView)));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		}
		// The image and the listener are rebound on every call, so a recycled view shows the item
		// at this position and not the one it was built for.
		GridImageItem item = (GridImageItem) this.items.get(position);
		this.activity.imageLoader.display(this.activity, DataLoader.getImageUrl(this.activity,
				item.imageUrl, CListGalleryView.getImageWidth(this.galleryView),
				CListGalleryView.getImageHeight(this.galleryView)), imageView,
				this.activity.defaultImage, 0, 0, null, 0);
		imageView.setClickable(true);
		imageView.setOnClickListener(new GalleryImageClickListener(this, item));
		return imageView;
	}

}
