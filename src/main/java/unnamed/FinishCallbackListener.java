/*
 * Sets result code 1 on the finish view's activity when the finish callback fires, with no data
 * intent.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopFinishView;

public final class FinishCallbackListener implements OnFinishListener {

	@Override
	public final void onFinish() {
		WeShopFinishView.getActivity(view).setResult(1);
	}

	private WeShopFinishView view;

	public FinishCallbackListener(WeShopFinishView weshopfinishview) {
		view = weshopfinishview;
	}
}
