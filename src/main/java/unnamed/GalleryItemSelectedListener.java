/*
 * Keeps the layout's shared selection flag for one GalleryLayout up to date: the flag at the
 * gallery's index is true only while the first item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.component.ModulePageLayout;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	private GalleryLayout owner;
	
	GalleryItemSelectedListener(GalleryLayout owner, ModulePageLayout layout)
	{
		super();
		
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id)
	{
		if (position == 0)
		{
			ModulePageLayout.getSelectionFlags(this.owner.layout).set(this.owner.index, true);
		}
		else
		{
			ModulePageLayout.getSelectionFlags(this.owner.layout).set(this.owner.index, false);
		}
	}
	
	/**
	 * Nothing changes when the selection empties, so the flag keeps its last value.
	 */
	@Override
	public final void onNothingSelected(AdapterView parent)
	{
	}
}
