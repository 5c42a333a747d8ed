/*
 * Inflates the list layout resource into this LinearLayout and exposes its MyListView through the
 * public list field for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import cn.zhui.client2349120.component.MyListView;

public final class ListLayout extends LinearLayout {

	public MyListView list;

	public ListLayout(ModulePageLayout layout, Context context) {
		super(context);
		inflate(context, R.layout.include_list, this);
		this.list = (MyListView)findViewById(R.id.list);
	}

}
