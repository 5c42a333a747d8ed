/*
 * Reacts to a page change in a GalleryPagerView slot. It passes the position to the slot, then
 * records in the layout's shared selection list, at the slot's index, whether the first page is
 * showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class GallerySelectedListener implements AdapterView.OnItemSelectedListener {

	private GalleryPagerView slot;
	private ModulePageLayout layout;

	public GallerySelectedListener(ModulePageLayout parent,
			GalleryPagerView slot) {
		super();
		this.layout = parent;
		this.slot = slot;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		this.slot.setPageIndex(position);
		// Example: position 0 stores true, and position 2 stores false.
		if (position == 0)
			ModulePageLayout.getSelectionFlags(this.layout).set(this.slot.index, true);
		else
			ModulePageLayout.getSelectionFlags(this.layout).set(this.slot.index, false);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
