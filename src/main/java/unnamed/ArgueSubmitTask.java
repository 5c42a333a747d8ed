/*
 * Runs after ArgueSubmitListener has shown the progress dialog. It builds the request URL from the
 * activity's order query string and the typed message, parses the JSON reply's StatusInfo into an
 * HtmlResult, and dismisses the dialog on both the normal and the exception path.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.WeShopArgueActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Worker-thread task. It sends the order query and message, then finishes the screen on success or
 * toasts the server message, or why the request failed.
 */
final class ArgueSubmitTask implements Runnable {
  private ArgueSubmitListener handler;
  
  ArgueSubmitTask(ArgueSubmitListener handler) {
    this.handler = handler;
  }
  
  public final void run() {
    try {
        WeShopArgueActivity activity = handler.activity;
      String orderQuery = WeShopArgueActivity.getOrder(handler.activity).queryString;
      String message = WeShopArgueActivity.getMessageEdit(handler.activity).getText().toString();
      String context = AppConfig.getBaseUrl(activity, "");
      // The order query string and common params are appended as they are, so the query string
      // must already be in key=value form. For example, order query "TID=5" and message "a b" give
      // "...WsOrderArgue.<ext>?TID=5&msg=a+b" followed by the common params.
      String url = context + "/weshop/order/WsOrderArgue." + AppConfig.extension + "?" + orderQuery + "&msg=" + URLEncoder.encode(message) + AppConfig.getCommonParams(activity);
        // getString throws if StatusInfo is missing, which sends control to the catch block and
        // its load_failed toast.
        String statusInfo = new JSONObject(HttpClient.request(activity, url, 0, true, false)).getString("StatusInfo");
        HtmlResult result = new HtmlResult(statusInfo);
        WeShopArgueActivity.getProgressDialog(handler.activity).dismiss();
      if (result.success) {
        handler.activity.finish();
        return;
      } else {
        final String message2 = result.message;
        // run executes on the worker thread, so the toast is posted to the UI thread. message2 is
        // a final copy so the inner Runnable can capture it.
        handler.activity.runOnUiThread(new Runnable() {
          public void run() {
            Toast.makeText(handler.activity, message2, Toast.LENGTH_SHORT).show();
          }
        });
      }
    } catch (final Exception e) {
        e.printStackTrace();
        WeShopArgueActivity.getProgressDialog(handler.activity).dismiss();
        handler.activity.runOnUiThread(new Runnable() {
          public void run() {
            // The exception message is appended directly after the load_failed text.
            Toast.makeText(handler.activity, handler.activity.getString(R.string.load_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
          }
        });
    }
  }
}
