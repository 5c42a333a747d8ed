/*
 * Builds a styled text cell from a ModuleConfig. It chooses the selected or normal style and
 * color, fixes size and padding, and maps a gravity code. For grid layouts it also sets a column
 * width.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.FrameTextView;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class TextItemView extends LinearLayout {
	public FrameTextView text;

	public TextItemView(final ModulePageLayout layout,Context context, ModuleConfig config,
			boolean selected)
	{
		super(context);
		inflate(context, R.layout.mainlayout9, this);

		text = (FrameTextView) findViewById(R.id.text);

		if (config.columns > 0)
		{
			if (config.layoutType > 1)
			{
				// For layout types above 1, each cell takes an equal share of the page width less
				// 20 px, minus 3: 480 px over 4 columns gives 112.
				text.getLayoutParams().width = (ModulePageLayout.getPageWidth(layout) - 20)
						/ config.columns - 3;

				if (config.layoutType == 3)
				{
					text.setSingleLine(true);
				}
			}

		}

		text.applyStyle(config, selected ? 1 : 2, ModulePageLayout.getColorScheme(layout));

		if (selected)
		{
			text.setTextColor(config.selectedTextColor);
		}
		else
		{
			text.setTextColor(config.textColor);
		}

		text.setTextSize(15);
		text.setPadding(10, 10, 10, 10);

		// Code 1 centers the text, while 2 and 3 combine LEFT or RIGHT with CENTER; other codes
		// keep the inflated gravity.
		switch (config.gravity)
		{
			case 1:

				text.setGravity(Gravity.CENTER);

				break;

			case 2:

				text.setGravity(Gravity.LEFT | Gravity.CENTER);

				break;

			case 3:

				text.setGravity(Gravity.RIGHT | Gravity.CENTER);

				break;
		}
	}
}
