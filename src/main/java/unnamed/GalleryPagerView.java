/*
 * Hosts a gallery with a point page indicator for a ModulePageLayout. It shows the indicator and
 * hides the info bar, and registers one paused flag and one selection flag in the layout's shared
 * lists. It keeps the slot number as index, and touches on the gallery go to a
 * GalleryPagerTouchListener built with both this view and the layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import cn.zhui.client2349120.component.MyGallery;
import cn.zhui.client2349120.component.PointPageView;

public final class GalleryPagerView extends LinearLayout
{
	public MyGallery gallery;
	public PointPageView pageIndicator;
	boolean autoScroll = true;
	final ModulePageLayout owner;

	private RelativeLayout pageInfo;

	int index = 0;

	public GalleryPagerView(final ModulePageLayout layout,Context context)
	{
		super(context);
		this.owner = layout;
		inflate(context, R.layout.mainlayout10, this);
		gallery = (MyGallery) findViewById(R.id.gallery);
		pageInfo = (RelativeLayout) findViewById(R.id.galleryInfo);
		pageIndicator = (PointPageView) findViewById(R.id.pointView);
		pageIndicator.setVisibility(View.VISIBLE);
		pageInfo.setVisibility(View.GONE);
		gallery.setSpacing(-1);
		// Each new gallery starts unpaused and selected. index is read after the add, so it points
		// at the entry just appended: with two entries already present, it becomes 2.
		ModulePageLayout.getPausedFlags(layout).add(false);
		ModulePageLayout.getSelectionFlags(layout).add(true);
		index = ModulePageLayout.getPausedFlags(layout).size() - 1;

		// setPageIndex below only moves the indicator; it does not scroll the gallery.
		gallery.setOnTouchListener(new GalleryPagerTouchListener(this, layout));
	}

	public void setPageIndex(int pageIndex)
	{
		pageIndicator.setPageIndex(pageIndex);
	}
}
