/*
 * Inflates the divider layout and exposes its line and label as public fields, so callers can set
 * the text or hide the line. The activity argument is not used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;

/**
 * 标题分隔视图
 */
public final class DividerTitleView extends LinearLayout {
	
	public TextView label;
	
	public View divider;
	
	public DividerTitleView(BaseActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.divider, this);
		divider = (View) findViewById(R.id.dividerLine);
		label = (TextView) findViewById(R.id.dividerLabel);
	}
	
}
