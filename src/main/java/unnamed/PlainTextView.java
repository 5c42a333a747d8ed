/*
 * Inflates mainlayout9 into itself and keeps its FrameTextView in the public text field for
 * callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.FrameTextView;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class PlainTextView extends LinearLayout
{
	public FrameTextView text;

	public PlainTextView(final ModulePageLayout layout,Context context)
	{
		super(context);
		inflate(context, R.layout.mainlayout9, this);
		text = (FrameTextView) findViewById(R.id.text);
	}
}
