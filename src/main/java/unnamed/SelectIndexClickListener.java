/*
 * Calls selectIndex on the BaseActivity with the index given at construction, on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class SelectIndexClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private int index;

	public SelectIndexClickListener(final BaseActivity activity, final int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		// The same index and true are passed on every click.
		activity.selectIndex(index, true);
	}

}
