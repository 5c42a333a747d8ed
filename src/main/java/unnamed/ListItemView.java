/*
 * Inflates mainlayout7 into itself and exposes its MyListView as list, which the constructor fills
 * although the field is declared after it.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import cn.zhui.client2349120.component.MyListView;

public final class ListItemView extends LinearLayout {

	public ListItemView(final ModulePageLayout layout,Context context)
	{
		super(context);
		inflate(context, R.layout.mainlayout7, this);
		list = (MyListView) findViewById(R.id.list);
	}

	public MyListView list;

}
