/*
 * List adapter for the commodity page's thumb strip. It takes the thumb list stored on the page
 * view when it is constructed. It inflates one commodity_thumb_view row per ThumbItem and reuses
 * rows through a ThumbHolder kept in the row's tag. Each bound row loads its image as a 96 dp
 * square and gets a ThumbClickListener for its own item.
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
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class CommodityImageAdapter extends BaseAdapter {

	BaseActivity activity;
	
	private ArrayList list;
	
	private LayoutInflater inflater;
	
	public CommodityImageAdapter(
			CommodityDetailPageView view,
			BaseActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater)this.activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Read once at construction. The updater builds this adapter only when the thumb list is
		// non-null and non-empty.
		list = CommodityDetailPageView.getThumbs(view);
	}
	
	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ThumbItem item = (ThumbItem) list.get(position);
		// A null entry returns convertView unchanged, without binding anything.
		if (item == null)
			return view;

		ThumbHolder holder = null;

		// A recycled view with no holder tag is treated like no view, and a fresh row is inflated.
		if (view == null || view.getTag() == null) {
			holder = new ThumbHolder(this, (byte) 0);
            view = this.inflater.inflate(R.layout.commodity_thumb_view, null);
			holder.image = (ImageView) view.findViewById(R.id.commodity_thumb_image);
			holder.text = (TextView) view.findViewById(R.id.commodity_text);
			view.setTag(holder);
		} else {
			holder = (ThumbHolder) view.getTag();
		}

		// An empty URL or empty text clears what a recycled view showed before.
		if (!item.imageUrl.equals("")) {
			// The 96 dp size is converted to pixels and used for both sides of the requested
			// image.
			int size = DisplayUtils.dipToPx(this.activity, 96.0F);
			this.activity.imageLoader.display(
					this.activity, 
					DataLoader.getImageUrl(this.activity, item.imageUrl, size, size), 
					holder.image, 
					this.activity.defaultImage, 
					0, 0, null, 0);
		} else {
			this.activity.imageLoader.clear(holder.image);
		}
		holder.text.setText(item.text);
		// A new listener is made on each bind, so a recycled row always points at the item it
		// currently shows.
		view.setOnClickListener(new ThumbClickListener(this,item));
		return view;
	}

}
