/*
 * Feeds a gallery with the banner items taken from the CListGalleryView at construction, choosing
 * one of two row layouts per item. Items whose layout type is 1 get a product card with image,
 * HTML title, price and struck-through old price; every other item, including one with no layout,
 * gets a plain image with HTML title and subtitle. Each layout keeps its own holder class in the
 * view tag, and instanceof checks on that tag decide whether a recycled view can be reused or a
 * new one must be inflated. Images load through the activity's image loader, sized by the
 * gallery's image width and height.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListGalleryView;

import java.util.ArrayList;

public final class BannerGalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the list returned by getBannerItems at construction; getCount, getItem and getView all
	 * index into it.
	 */
	ArrayList items;
	private BaseActivity activity;
	private CListGalleryView galleryView;

	BannerGalleryAdapter(CListGalleryView galleryView,
			BaseActivity activity) {
		this.galleryView = galleryView;
		this.items = CListGalleryView.getBannerItems(galleryView);
		this.activity = activity;
		this.inflater = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
		View view = convertView;
		BannerViewHolder viewHolder;
		GridItemHolder gridItemHolder;
		BannerItem item = (BannerItem) items.get(position);
		boolean isCustomView = false;
		// A null layout or type 0 skips the switch and leaves isCustomView false, so the item
		// falls through to the plain layout below; any type other than 1 does the same through
		// default.
		if ((item.layout != null) && (item.layout.type != 0))
			switch (item.layout.type) {
			case 1:
				// A recycled view is reused only if its tag is a BannerViewHolder; a view tagged
				// with a GridItemHolder from the plain layout is replaced by a fresh inflate.
				if ((convertView != null) && (convertView.getTag() != null)
						&& ((convertView.getTag() instanceof BannerViewHolder))) {
					viewHolder = (BannerViewHolder) convertView.getTag();
				} else {
					viewHolder = new BannerViewHolder(this, (byte) 0);
					view = this.inflater.inflate(
							R.layout.custom_banner_gallery_item, null);
					viewHolder.image = ((ImageView) view
							.findViewById(R.id.banner_gallery_img));
					viewHolder.title = ((TextView) view
							.findViewById(R.id.banner_gallery_title));
					viewHolder.price = ((TextView) view
							.findViewById(R.id.banner_gallery_content));
					viewHolder.oldPrice = ((TextView) view
							.findViewById(R.id.banner_gallery_old_price));
					// The title is held to three fifths of the screen width, e.g. 720 * 3 / 5 =
					// 432 px on a 720 px wide screen.
					viewHolder.title.getLayoutParams().width = this.activity.screenWidth * 3 / 5;
					view.setTag(viewHolder);
				}
				// The product's string fields must be non-null because equals is called on them;
				// an empty value hides its view, and VISIBLE is set again in each branch because a
				// recycled view may have been hidden for an earlier item.
				if (!item.layout.product.imageUrl.equals("")) {
					viewHolder.image.setVisibility(View.VISIBLE);
					// Width and height both take the gallery image width, so the product image is
					// square.
					viewHolder.image.getLayoutParams().width = CListGalleryView.getImageWidth(this.galleryView);
					viewHolder.image.getLayoutParams().height = CListGalleryView.getImageWidth(this.galleryView);
					activity.imageLoader
							.display(this.activity, DataLoader.getImageUrl(activity,
									item.layout.product.imageUrl,
									CListGalleryView.getImageWidth(this.galleryView), 0),
									viewHolder.image, activity.defaultImage,
									CListGalleryView.getImageWidth(this.galleryView), 0, null, 0);
				} else {
					viewHolder.image.setVisibility(View.GONE);
				}
				if (!item.layout.product.title.equals("")) {
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.title.setText(Html.fromHtml(item.layout.product.title));
				} else {
					viewHolder.title.setVisibility(View.GONE);
				}
				if (!item.layout.product.price.equals("")) {
					viewHolder.price.setVisibility(View.VISIBLE);
					// The price shows as the banner_price string followed by the raw price text.
					viewHolder.price.setText(this.activity
							.getString(R.string.banner_price)
							+ item.layout.product.price);
				} else {
					viewHolder.price.setVisibility(View.GONE);
				}
				// An old price of "0" is treated like an empty one and hidden.
				if (!item.layout.product.oldPrice.equals("0")
						&& !item.layout.product.oldPrice.equals("")) {
					viewHolder.oldPrice.setVisibility(View.VISIBLE);
					viewHolder.oldPrice.setText(this.activity
							.getString(R.string.banner_price)
							+ item.layout.product.oldPrice);
					// strike-through for the old price
					viewHolder.oldPrice.getPaint().setFlags(16);
				} else {
					viewHolder.oldPrice.setVisibility(View.GONE);
				}
				isCustomView = true;
				break;
			default:
				isCustomView = false;
			}
		// Plain layout path; view still holds convertView here because the custom branch was not
		// taken.
		if (!isCustomView) {
			DataLoader.log("\u5927\u56fe\u8f6e\u64ad\u5217\u8868 view new");
			if ((view != null) && (view.getTag() != null)
					&& ((view.getTag() instanceof GridItemHolder))) {
				gridItemHolder = (GridItemHolder) view.getTag();
			} else {
				gridItemHolder = new GridItemHolder(this, (byte) 0);
				view = this.inflater.inflate(R.layout.gallery_item2, null);
				gridItemHolder.image = ((ImageView) view
						.findViewById(R.id.gridview_image_item));
				gridItemHolder.image
						.setMinimumHeight(CListGalleryView.getImageWidth(this.galleryView));
				gridItemHolder.image
						.setMinimumWidth(CListGalleryView.getImageWidth(this.galleryView));
				gridItemHolder.title = ((TextView) view
						.findViewById(R.id.gallery_text1));
				gridItemHolder.subtitle = ((TextView) view
						.findViewById(R.id.gallery_text2));
				view.setTag(gridItemHolder);
			}
			// Unlike the product image, the plain image is requested at both the gallery image
			// width and height.
			activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, item.imageUrl,
					CListGalleryView.getImageWidth(this.galleryView),
					CListGalleryView.getImageHeight(this.galleryView)),
					gridItemHolder.image, activity.defaultImage, 0, 0, null, 0);
			// An empty title or subtitle hides its TextView; non-empty text is parsed as HTML.
			if (item.title.equals("")) {
				gridItemHolder.title.setVisibility(View.GONE);
			} else {
				gridItemHolder.title.setVisibility(View.VISIBLE);
				gridItemHolder.title.setText(Html.fromHtml(item.title));
			}
			if (item.subtitle.equals("")) {
				gridItemHolder.subtitle.setVisibility(View.GONE);
			} else {
				gridItemHolder.subtitle.setVisibility(View.VISIBLE);
				gridItemHolder.subtitle.setText(Html.fromHtml(item.subtitle));
			}
		}
		return view;
	}
}
