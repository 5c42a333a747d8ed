/*
 * Sets result code 1 on the finish view's activity when onResult reports 4; any other value is
 * ignored.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopFinishView;

public final class ResultCallbackListener implements OnResultListener {

	@Override
	public final void onResult(int i) {
		if (i == 4) {
			WeShopFinishView.getActivity(view).setResult(1);
		}
	}

	private WeShopFinishView view;

	public ResultCallbackListener(WeShopFinishView weshopfinishview) {
		view = weshopfinishview;
	}
}
