/*
 * Shows a list of ActionItems as tab-like text cells for a ListScreen, reading its activity and
 * selected index through CListGalleryView's static accessors. Views are reused through the
 * GridTextHolder kept in their tag. The selected position gets the tomato colour and the rest the
 * unfocused one, iconType picks the tab icon, and each title gets a ListTextItemClickListener
 * bound to its item.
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
import cn.zhui.client2349120.view.CListGalleryView;
import cn.zhui.client2349120.view.ListScreen;

import java.util.ArrayList;

public final class ListTextAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList list;
	final ListScreen listView;

	public ListTextAdapter(ListScreen listView, ArrayList list) {
		this.listView = listView;
		this.list = list;
		this.inflater = (LayoutInflater) CListGalleryView.getActivity(listView)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.list.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		GridTextHolder holder;
		View itemView = convertView;
		ActionItem actionItem = (ActionItem) this.list.get(position);
		// A null item returns convertView untouched, which is null when nothing is being recycled.
		if (actionItem == null) {
			return itemView;
		} else {
			// Any view with a non-null tag is taken as one made here, and its tag is cast to
			// GridTextHolder.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new GridTextHolder(this);
				convertView = this.inflater.inflate(
						R.layout.action_grid_list_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.actionitem_name);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.actionitem_icon);
				convertView.setTag(holder);
			} else {
				holder = (GridTextHolder) convertView.getTag();
			}
			// The colour is set on every bind because a recycled cell may have been the selected
			// one.
			if (CListGalleryView.getSelectedIndex(this.listView) == position) {
				holder.title.setTextColor(this.listView.getResources()
						.getColor(R.color.tomato));
			} else {
				holder.title.setTextColor(this.listView.getResources()
						.getColor(R.color.nofocus_txt));
			}
			// Only iconType 10 and 11 set an icon. Any other value clears the icon a recycled view
			// had.
			if (actionItem.iconType == 10) {
				holder.icon.setImageResource(R.drawable.tab_icon_down);
			} else if (actionItem.iconType == 11) {
				holder.icon.setImageResource(R.drawable.tab_icon_up);
			} else {
				holder.icon.setImageDrawable(null);
			}
			holder.title.setText(actionItem.title);
			// A new listener is made on each bind so a recycled title acts on its current item.
			holder.title.setOnClickListener(new ListTextItemClickListener(this,
					actionItem));
		}
		itemView = convertView;
		return itemView;
	}
}
