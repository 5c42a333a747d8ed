/*
 * Inflates mainlayout8 into this row and exposes its editable field as input and its text label as
 * label.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;

public final class InputRowView extends LinearLayout {
	public EditText input;
	public TextView label;

	public InputRowView(final ModulePageLayout layout,Context context)
	{
		super(context);

		inflate(context, R.layout.mainlayout8, this);

		input = (EditText) findViewById(R.id.field);
		label = (TextView) findViewById(R.id.label);
	}
}
