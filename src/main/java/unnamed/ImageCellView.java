/*
 * Wraps the mainlayout6 inflation and keeps its FrameImageView in the public image field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.FrameImageView;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class ImageCellView extends LinearLayout {
	public FrameImageView image;

	public ImageCellView(final ModulePageLayout layout,Context context)
	{
		super(context);
		inflate(context, R.layout.mainlayout6, this);
		image = (FrameImageView) findViewById(R.id.image);
	}
}
