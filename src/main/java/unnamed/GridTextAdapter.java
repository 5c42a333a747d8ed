/*
 * Shows a list of ActionItems as tab-like text cells for a CListGridView, reusing the holder kept
 * in each view's tag. The cell at the grid's selected index gets the tomato text colour and the
 * others the unfocused colour. iconType 10 and 11 choose the down and up tab icons, and each title
 * gets a GridTextClickListener for its action.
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
import cn.zhui.client2349120.view.CListGridView;

import java.util.ArrayList;

public final class GridTextAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final CListGridView gridView;
	private ArrayList list;

	public GridTextAdapter(CListGridView listView, ArrayList list) {
		this.gridView = listView;
		this.list = list;
		this.inflater = (LayoutInflater) CListGridView.getActivity(listView)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		GridTextHolder holder;
		View itemView = convertView;
		ActionItem actionItem = (ActionItem) list.get(position);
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
			if (CListGridView.getSelectedIndex(gridView) == position) {
				holder.title.setTextColor(this.gridView.getResources()
						.getColor(R.color.tomato));
			} else {
				holder.title.setTextColor(this.gridView.getResources()
						.getColor(R.color.nofocus_txt));
			}
			if (actionItem.iconType == 10) {
				holder.icon.setImageResource(R.drawable.tab_icon_down);
			} else if (actionItem.iconType == 11) {
				holder.icon.setImageResource(R.drawable.tab_icon_up);
			}
			holder.title.setText(actionItem.title);
			// A new listener is made on each bind so a recycled title acts on its current item.
			holder.title.setOnClickListener(new GridTextClickListener(this,
					actionItem));
		}
		itemView = convertView;
		return itemView;
	}
}
