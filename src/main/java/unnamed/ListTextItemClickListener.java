/*
 * Each listener holds its adapter and one action. A tap makes that action the gallery view's
 * current one and applies it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListGalleryView;

final class ListTextItemClickListener implements View.OnClickListener {
	/**
	 * The action this text stands for, fixed at creation.
	 */
	private ActionItem item;
	private ListTextAdapter adapter;

	ListTextItemClickListener(ListTextAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Stores the tapped action as the view's selection first, then calls applySelectedAction on
	 * the same view.
	 */
	@Override
	public final void onClick(View view) {
		CListGalleryView.setSelectedAction(this.adapter.listView, this.item);
		CListGalleryView.applySelectedAction(this.adapter.listView);
	}

}
