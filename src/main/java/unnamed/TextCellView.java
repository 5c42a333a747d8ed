/*
 * Inflates the mainlayout9 text cell into itself and exposes its FrameTextView as text.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.FrameTextView;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class TextCellView extends LinearLayout {
	public FrameTextView text;

	public TextCellView(final ModulePageLayout layout,Context context)
	{
		super(context);
		inflate(context, R.layout.mainlayout9, this);
		text = (FrameTextView) findViewById(R.id.text);
	}
}
