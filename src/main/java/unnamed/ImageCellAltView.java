/*
 * Inflates mainlayout6 into itself and exposes the FrameImageView found there as the public image
 * field.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.FrameImageView;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class ImageCellAltView extends LinearLayout {
	public FrameImageView image;

	public ImageCellAltView(final ModulePageLayout layout,Context context)
	{
		super(context);
		inflate(context, R.layout.mainlayout6, this);
		image = (FrameImageView) findViewById(R.id.image);
	}
}
