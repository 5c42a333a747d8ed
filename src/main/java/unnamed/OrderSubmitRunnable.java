/*
 * Sends the cart as an order and reacts to the reply. run first adds each non-empty seller comment
 * as a parameter, then builds the submit URL from the view's cart ids, extras, notes, receiver id
 * and order identity, sends it through HttpClient and parses an OrderSubmitResult. Success sets
 * result 10009 and opens either payment or a purchase-done page, while failure posts the server's
 * message. The loading dialog shown by the click listener is dismissed on each outcome.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.WeShopPayActivity;
import cn.zhui.client2349120.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {

	public final void run() {
		try {
			int i = 0;
			// Walks sellerComments by index until i reaches its size; empty comments add nothing.
			do {
				if (i >= parent.clickListener.view.sellerComments.size()) {
					break;
				}
				// Example: index 3 with comment "a b" adds "&sellerComment_3=a+b", since
				// URLEncoder turns spaces into plus signs.
				if (!((SellerComment) parent.clickListener.view.sellerComments
						.get(i)).comment.equals("")) {
					WeShopOrderCartView
							.appendParam(
									parent.clickListener.view,
									(new StringBuilder("&sellerComment_"))
											.append(
													((SellerComment) parent.clickListener.view.sellerComments
															.get(Integer
																	.valueOf(i))).index)
											.append("=")
											.append(URLEncoder.encode(
													((SellerComment) parent.clickListener.view.sellerComments
															.get(Integer.valueOf(i))).comment))
											.toString());
				}
				i++;
			} while (true);
			BaseActivity baseactivity = WeShopOrderCartView
					.getActivity(parent.clickListener.view);
			String s = WeShopOrderCartView.getCartIds(parent.clickListener.view);
			String s1 = WeShopOrderCartView.getCartExtras(parent.clickListener.view);
			String s2 = WeShopOrderCartView.getCartNotes(parent.clickListener.view);
			long l = WeShopOrderCartView
					.getReceiverId(parent.clickListener.view);
			String orderIdentity = WeShopOrderCartView.getCartInfo(
					parent.clickListener.view).orderIdentity;
			// Base URL plus the fixed path and AppConfig.extension, e.g. extension x gives
			// ".../weshop/order/WsOrderCartSubmit.x".
			String url = (new StringBuilder(
					AppConfig.getBaseUrl(baseactivity, ""))).append(
					"/weshop/order/WsOrderCartSubmit").append(".")
					.append(AppConfig.extension).toString();
			// Extras and notes are "&name=value" fragments (values encoded above) and follow the
			// cart ids. Cart ids and the order identity are appended as they are.
			url = (new StringBuilder(String.valueOf(url))).append("?CartID=")
					.append(s).append(s1)
					.append(s2).append("&ReceiverId=")
					.append(l).append("&OrderIdentity=").append(orderIdentity)
					.append(AppConfig.getCommonParams(baseactivity)).toString();
			// Any exception while sending or parsing jumps to the catch below, so the code after
			// this line runs only once the request has returned.
			OrderSubmitResult ordersubmitresult = new OrderSubmitResult(
					HttpClient.request(baseactivity, url, 0, true, false));
			// Dismissed before branching, so neither success nor a server-side failure leaves it
			// showing.
			WeShopOrderCartView.getLoadingDialog(parent.clickListener.view)
					.dismiss();
			if (ordersubmitresult.status.success) {
				Intent intent = new Intent();
				// The empty intent only carries result code 10009 back to whoever started the cart
				// activity.
				WeShopOrderCartView.getActivity(parent.clickListener.view)
						.setResult(10009, intent);
				// needPay chooses the payment screen with the order's tids; otherwise a
				// BaseActivity with action 200003 and buyok set is opened. Both are started for
				// result with code 60234.
				if (ordersubmitresult.needPay) {
					Intent payIntent = new Intent(
							WeShopOrderCartView
									.getActivity(parent.clickListener.view),
							WeShopPayActivity.class);
					payIntent.putExtra("TIDs", ordersubmitresult.tids);
					WeShopOrderCartView
							.getActivity(parent.clickListener.view)
							.startActivityForResult(payIntent, 60234);
				} else {
					Intent doneIntent = new Intent(
							WeShopOrderCartView
									.getActivity(parent.clickListener.view),
							BaseActivity.class);
					ActionItem actionitem = new ActionItem();
					actionitem.type = 200003;
					doneIntent.putExtra("buyok", true);
					doneIntent.putExtra("ActionItem", actionitem);
					WeShopOrderCartView
							.getActivity(parent.clickListener.view)
							.startActivityForResult(doneIntent, 60234);
				}
			} else {
				// A failure reported in the reply shows its status message through the handler
				// rather than directly.
				WeShopOrderCartView.getHandler(parent.clickListener.view)
						.post(new OrderSubmitResultRunnable(this, ordersubmitresult));
			}
		} catch (Exception exception) {
			// An exception closes the dialog and shows why the order was not sent.
			WeShopOrderCartView.getLoadingDialog(parent.clickListener.view)
					.dismiss();
			exception.printStackTrace();
			// A null exception message is appended as the text "null".
			final String message = WeShopOrderCartView.getActivity(parent.clickListener.view)
					.getString(R.string.load_failed) + exception.getMessage();
			WeShopOrderCartView.getHandler(parent.clickListener.view).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(parent.clickListener.view,
							WeShopOrderCartView.getActivity(parent.clickListener.view), message);
				}
			});
		}
	}

	/**
	 * Package-visible so the posted runnables can reach the cart view through
	 * parent.clickListener.view.
	 */
	final OrderSubmitStarter parent;

	OrderSubmitRunnable(OrderSubmitStarter ordersubmitstarter) {
		parent = ordersubmitstarter;
	}
}
