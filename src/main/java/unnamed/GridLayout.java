/*
 * Inflates the grid layout resource into this LinearLayout and exposes its MyGridView through the
 * public grid field for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import cn.zhui.client2349120.component.MyGridView;

public final class GridLayout extends LinearLayout {

	public MyGridView grid;
	
	public GridLayout(ModulePageLayout layout, Context context)
	{
		super(context);
		
		inflate(context, R.layout.include_grid, this);
		this.grid = (MyGridView)findViewById(R.id.grid);
	}
}
