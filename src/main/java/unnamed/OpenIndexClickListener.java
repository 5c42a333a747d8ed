/*
 * Selects a fixed tab index in the BaseActivity when the view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.BaseActivity;

public final class OpenIndexClickListener implements View.OnClickListener {

	private BaseActivity activity;
	private int index;

	public OpenIndexClickListener(final BaseActivity activity, final int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		// The second argument is always true here; index is fixed at construction.
		activity.selectIndex(index, true);
	}

}
