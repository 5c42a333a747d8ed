/*
 * Submits an order off the UI thread. It copies the comment input into the view's buy comment,
 * builds a GET URL from the order item, receiver id, order identity and delivery choice, and sends
 * it with HttpClient.request. The progress dialog is dismissed once a reply is parsed. An order
 * that needs payment opens WeShopPayActivity, any other accepted order opens BaseActivity with an
 * action item and buyok, and a refused order posts the server message to the UI handler. Both
 * success paths use request code 60234.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.WeShopPayActivity;
import cn.zhui.client2349120.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitTask implements Runnable {
	final OrderSubmitButtonListener controller;

	OrderSubmitTask(OrderSubmitButtonListener listener) {
		this.controller = listener;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopOrderSubmitView.getCommentInput(this.controller.view).getText()
					.equals("")) {
				WeShopOrderSubmitView.setBuyComment(
						this.controller.view,
						WeShopOrderSubmitView.getCommentInput(this.controller.view).getText()
								.toString());
			}
			final BaseActivity baseActivity = WeShopOrderSubmitView
					.getActivity(this.controller.view);
			// Only the buy comment is URL-encoded; count, item, sku, receiver id, order identity
			// and delivery are appended as they are.
			final String url = AppConfig
					.getBaseUrl(baseActivity, "")
					+ "/weshop/order/WsOrderSubmit."
					+ AppConfig.extension
					+ "?BuyCount="
					+ WeShopOrderSubmitView.getOrderItem(this.controller.view).buyCount
					+ "&ItemId="
					+ WeShopOrderSubmitView.getOrderItem(this.controller.view).itemId
					+ "&SkuId="
					+ WeShopOrderSubmitView.getOrderItem(this.controller.view).skuId
					+ "&BuyComment="
					+ URLEncoder.encode(WeShopOrderSubmitView
							.getBuyComment(this.controller.view))
					+ "&ReceiverId="
					+ WeShopOrderSubmitView.getReceiverId(this.controller.view)
					+ "&OrderIdentity="
					+ WeShopOrderSubmitView.getOrderInfo(this.controller.view).orderIdentity + "&deliver="
					+ WeShopOrderSubmitView.getDeliver(this.controller.view)
					+ AppConfig.getCommonParams(baseActivity);
			final OrderSubmitResult result = new OrderSubmitResult(
					HttpClient.request(baseActivity, url, 0, true, false));
			// The dialog is dismissed before branching, so it is gone whether an activity starts
			// or a message is posted; the catch dismisses it for failures that happen before this
			// line.
			WeShopOrderSubmitView.getProgressDialog(this.controller.view).dismiss();
			if (result.status.success) {

				// Both branches read the first shop only. An empty shop list makes get(0) throw,
				// and the catch below shows the error.
				if (result.needPay) {
					Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(this.controller.view),
							WeShopPayActivity.class);
					// The pay screen gets the first shop's payUserId as toUID and the server's
					// trade id as TID.
					intent.putExtra("toUID",
							((OrderShop) WeShopOrderSubmitView.getOrderInfo(this.controller.view).shops
									.get(0)).payUserId);
					intent.putExtra("TID", result.tradeId);
					WeShopOrderSubmitView.getActivity(this.controller.view)
							.startActivityForResult(intent, 60234);

				} else {

					Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(this.controller.view),
							BaseActivity.class);
					ActionItem actionItem = new ActionItem();
					actionItem.type = 200003;
					intent.putExtra("buyok", true);
					// This path sends the first shop's userId instead, with buyok true and action
					// type 200003.
					intent.putExtra("toUID",
							((OrderShop) WeShopOrderSubmitView.getOrderInfo(this.controller.view).shops
									.get(0)).userId);
					intent.putExtra("ActionItem", actionItem);
					WeShopOrderSubmitView.getActivity(this.controller.view)
							.startActivityForResult(intent, 60234);
				}
			} else {
				WeShopOrderSubmitView.getUiHandler(this.controller.view).post(
						new OrderSubmitResultTask(this, result));
			}
		} catch (Exception e) {
			// On any exception the progress dialog closes and the reason is shown.
			WeShopOrderSubmitView.getProgressDialog(this.controller.view).dismiss();
			e.printStackTrace();
			// The message is the load-failed string followed directly by the exception text, with
			// no separator; it is built on this thread and shown later on the UI thread.
			final String message = WeShopOrderSubmitView.getActivity(this.controller.view)
					.getString(R.string.load_failed) + e.getMessage();
			WeShopOrderSubmitView.getUiHandler(this.controller.view).post(new Runnable() {
				public void run() {
					WeShopOrderSubmitView.showMessage(controller.view,
							WeShopOrderSubmitView.getActivity(controller.view), message);
				}
			});
		}
	}
}
