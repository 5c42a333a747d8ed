/*
 * Fetches pay data for an order in the background, then starts the matching payment flow on the UI
 * thread. doInBackground calls requestPayment, which requests WsOrderPay with the order id, tid
 * list and pay type and stores the parsed PayInfo on the activity. onPostExecute reads that
 * PayInfo's payData back. It passes the data to PayLauncher with the activity's pay handler for
 * type 1, or to PayPluginStarter for type 2.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.WeShopPayActivity;

/**
 * Async request pay data
 *
 */
public final class PayTask extends AsyncTask {
  private long orderId;
  private String tids;
  
  private Context context;
  
  final WeShopPayActivity activity;
  
  private int     payType;
  
  @Override
  protected final Object doInBackground(Object[] parmas) {
    Boolean result = this.requestPayment();
    return result;
  }
  
  @Override
  protected final void onPostExecute(Object resultBoolean) {
    Boolean result = (Boolean)resultBoolean;
    // A false result closes the wait dialog and shows a short toast.
    if (result.booleanValue()) {
      try {
        switch (this.payType) {
        	case 1: {

    		  	// start pay
    			PayLauncher ciphertool = new PayLauncher();
    			// When pay returns true, the current wait dialog is dismissed and a loading dialog
    			// is stored on the activity in its place.
    			boolean isappp = ciphertool.pay(
    					                    WeShopPayActivity.getPayInfo(activity).payData,
    			                        WeShopPayActivity.getPayHandler(activity), 1,
    					                    this.activity);

    			if (isappp) {
    			  activity.dismissWaitDialog();
    			  WeShopPayActivity.setWaitDialog(activity, DataLoader.showProgress(this.activity, null, this.activity.getString(R.string.he_dlg_loading), false));
    			}

    			break;
    	  }

    	  case 2: {

          activity.dismissWaitDialog();

          String charginstring = WeShopPayActivity.getPayInfo(activity).payData;

    			// A non-zero return from startPay opens a dialog that offers to install the
    			// plugin. Both of its buttons get listeners bound to this task.
    			int startResult   = PayPluginStarter.startPay(this.activity, null, null, charginstring, "00");

    			if (startResult != 0) {

    		    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(activity);
    		    confirmBuilder.setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert).setMessage(R.string.pay_plugin_missing).setPositiveButton(R.string.pay_plugin_install, new PluginInstallListener(this)).setNegativeButton(R.string.pay_plugin_cancel, new PluginCancelListener(this));

    		    confirmBuilder.create().show();
    			}
    			break;
    	  }

        default:
          break;
        }
      } catch (Exception ex) {
        // Any exception while launching, for example a null PayInfo, ends in this toast.
        Toast.makeText(this.activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
      }
    } else {
      activity.dismissWaitDialog();
      Toast.makeText(this.activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
    }
    super.onPostExecute(result);
  }
  
  public PayTask(WeShopPayActivity object,
  		String tids, long orderId, Context context,
  		int payType) {
    super();
    this.activity = object;
    this.orderId = orderId;
    this.tids = tids;
    this.context = context;
    this.payType = payType;
  }
  
  /**
   * Runs on the background thread. Any exception, such as a network or parse failure, is printed
   * and reported as false. The result is the PayInfo status's success flag, so a reply that parses
   * but reports failure also gives false.
   */
  private Boolean requestPayment() {
    try {
    	
	      WeShopPayActivity activity = this.activity;
	      Context context          = this.context;
	      int     payType           = this.payType;
	    
	      long    orderId         = this.orderId;
	      String  tids             = this.tids;
	
	      // Create URL
	      String reflectBaseURL = AppConfig.getBaseUrl(context, "");
	      
	      // Append parameters
	      String url  =
	    		  reflectBaseURL + "/weshop/order/WsOrderPay." + (AppConfig.extension + "?TID=") + orderId +
	    		  "&TIDs=" + tids + "&PayType=" + payType + 
	              AppConfig.getCommonParams(context);
	      
	      // PayInfo is stored on the activity here, and onPostExecute, which AsyncTask runs after
	      // doInBackground returns, reads it back from there.
	      WeShopPayActivity.setPayInfo(activity, new PayInfo(HttpClient.request(context, url, 0, true, false)));
	      
	      boolean result = WeShopPayActivity.getPayInfo(this.activity).status.success;
	      return Boolean.valueOf(result);
	      
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	
    return Boolean.valueOf(false);
  }

}
