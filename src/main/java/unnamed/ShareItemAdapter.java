/*
 * Adapter for the list of share options, each drawn from page_list_item_horizontal with its icon
 * and label. Recycled rows keep a ShareItemHolder in their tag, so each row looks up its two child
 * views only once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.ShareActivity;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private Context context;
	private ShareActivity activity;

	public ShareItemAdapter(ShareActivity activity, Context context, List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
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
		// Ids are plain positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShareItemHolder holder = null;
		View view;
		if (convertView == null) {
			holder = new ShareItemHolder(this.activity);
			view = this.inflater.inflate(R.layout.page_list_item_horizontal, null);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.label = (TextView) view.findViewById(R.id.txtLabel);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ShareItemHolder) view.getTag();
		}
		// The Integer icon is unboxed here, so an item with a null icon throws.
		holder.icon.setImageResource(((ShareItem) this.items.get(position)).icon);
		holder.label.setText(((ShareItem) this.items.get(position)).label);
		return view;
	}

}
