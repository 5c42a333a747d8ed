/*
 * Inflates a gallery panel for a module page and registers it in the page's two shared flag lists,
 * one for pause and one for selection. Its touch and selection listeners write those flags at the
 * index taken here.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import cn.zhui.client2349120.component.MyGallery;

public final class GalleryLayout extends LinearLayout {
	final ModulePageLayout layout;
	public MyGallery gallery;
	private RelativeLayout hint;
	boolean active = true;
	int index;
	
	public GalleryLayout(ModulePageLayout layout, Context context)
	{
		super(context);
		
		this.layout = layout;
		inflate(context, R.layout.include_gallery, this);
		this.gallery = (MyGallery)findViewById(R.id.galleryShortcut);
		
		this.hint = (RelativeLayout)findViewById(R.id.hint);
		this.hint.setVisibility(GONE);
		this.gallery.setSpacing(-1);
		
		// Both lists gain one entry per gallery in the same order, so the index computed below is
		// valid for both. A new gallery starts unpaused and selected.
		ModulePageLayout.getPausedFlags(layout).add(false);
		ModulePageLayout.getSelectionFlags(layout).add(true);
		this.index = ModulePageLayout.getPausedFlags(layout).size() - 1;
		
		this.gallery.setOnTouchListener(new GalleryTouchListener(this, layout));
		this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, layout));
	}
}
