/*
 * Reacts to album page selection. Pager touch is allowed only on the first page, and the page
 * counter is set to "current/total".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.AlbumActivity;

final class AlbumPageSelectedListener implements
		AdapterView.OnItemSelectedListener {
	private final AlbumHost owner;

	AlbumPageSelectedListener(AlbumHost owner, AlbumActivity activity) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(final AdapterView parent, final View v,
			final int position, final long id) {
		final AlbumActivity activity = this.owner.activity;
		// Only position 0 leaves the pager touchable; any later page turns touch off.
		if (position == 0) {
			activity.pager.setTouchable(true);
		} else {
			activity.pager.setTouchable(false);
		}
		// Positions count from 0, so position 2 of 5 paths shows "3/5".
		AlbumActivity.getPageText(this.owner.activity).setText(
				(position + 1) + "/" + AlbumActivity.getPaths(this.owner.activity).length);
	}

	@Override
	public final void onNothingSelected(final AdapterView parent) {
		return;
	}
}
