/*
 * Deletes one cart entry over HTTP and reports the outcome on the cart view's UI handler, posting
 * a success runnable or a failure runnable that carries the response. Any exception is only
 * printed, so neither runnable is posted.
 */
package unnamed;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopCartView;

final class WeShopCartDeleteRunnable implements Runnable {
	
	/**
	 * Package-visible so the posted success and failure runnables can reach the cart through it.
	 */
	final WeShopCartDeleteTask owner;
	
	WeShopCartDeleteRunnable(WeShopCartDeleteTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// Turns cartId into a long through its string form, so 42 becomes "42" and then 42L; a
			// non-numeric value throws and is caught below.
			long cartid = Long.parseLong("" + owner.parent.item.cartId);
			BaseActivity activity = owner.parent.adapter.activity;
			String url = AppConfig.getBaseUrl(activity, "") 
					+ "/weshop/order/WsShopCartDel." + AppConfig.extension
					+ "?cartid=" + cartid
					+ AppConfig.getCommonParams(activity);
			
			ResponseWrapper response = new ResponseWrapper(HttpClient.request(activity, url, 0, true, false));
			if (response.result.success) {
				//删除成功
				WeShopCartView.getUiHandler(owner.parent.adapter.cartView).post(new WeShopCartDeleteSuccessRunnable(this));
			} else {
				//删除失败
				WeShopCartView.getUiHandler(owner.parent.adapter.cartView).post(new WeShopCartDeleteFailRunnable(this, response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
