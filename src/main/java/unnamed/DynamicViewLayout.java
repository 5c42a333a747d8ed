/*
 * Inflates a layout found by name into itself and sizes it to the page width, with a height of
 * five eighths of that width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2349120.component.ModulePageLayout;

public final class DynamicViewLayout extends LinearLayout {
	
	public View content;
	
	public DynamicViewLayout(final ModulePageLayout layout,Context context, String layoutName) {
		super(context);

		content = View.inflate(context, DisplayUtils.getLayoutId(context, layoutName), this);
		
		// Because a root is passed, inflate returns that root, so content is this view itself; a
		// 480 px page gives 480 by 300.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ModulePageLayout.getPageWidth(layout), ModulePageLayout.getPageWidth(layout) * 5 / 8);
		content.setLayoutParams(params);
	}
	
	
}
