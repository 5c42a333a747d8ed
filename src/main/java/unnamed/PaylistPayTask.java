/*
 * Requests pay data for the pay list screen's ActionItem in the background, then launches the
 * payment on the UI thread. requestPayment builds a PayGet URL from the action's server code, ids,
 * extra param and uiControl, stores the parsed PayInfo on the activity and returns its success
 * flag. onPostExecute passes that PayInfo's payData to PayLauncher for type 1 or to
 * PayPluginStarter for type 2.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client2349120.PaylistActivity;
import cn.zhui.client2349120.R;
		
/**
 * Async request pay data
 *
 */
public final class PaylistPayTask extends AsyncTask {
  private ActionItem  action;  
  private Context context;
  
  final PaylistActivity activity;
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
    			// On a true return, the current wait dialog is dismissed and a loading dialog
    			// stored on the activity takes its place.
    			boolean isappp = ciphertool.pay(PaylistActivity.getPayInfo(activity).payData,
    						PaylistActivity.getPayHandler(activity),
    						1,
    						this.activity);

    		  	if (isappp) {
    		      	activity.dismissWaitDialog();
	              PaylistActivity.setWaitDialog(activity,
						           DataLoader.showProgress(this.activity,
					     					     null,
					    					     this.activity.getString(R.string.he_dlg_loading),
				     						       false));
    			}

    			break;
    	  }
    	  
    	  case 2: {

  		    activity.dismissWaitDialog();

    			String charginstring = PaylistActivity.getPayInfo(activity).payData;

    			// A non-zero start result opens a dialog that offers to install the plugin. Its
    			// install and cancel listeners are bound to this task.
    			int startResult = PayPluginStarter.startPay(this.activity, null, null, charginstring, "00");

    			if (startResult != 0) {
    				
		      	    AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(activity);
			        confirmBuilder.setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert).setMessage(R.string.pay_plugin_missing).setPositiveButton(R.string.pay_plugin_install, new PaylistPluginInstallListener(this)).setNegativeButton(R.string.pay_plugin_cancel, new PaylistPluginCancelListener(this));

	    		    confirmBuilder.create().show();
	    		}
    			break;
    	  }
    		  
        default:
          break;
        }
      } catch (Exception ex) {
        // Exceptions while launching, for example a null PayInfo, lead only to this toast.
        Toast.makeText(this.activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
      }
    } else {
      activity.dismissWaitDialog();
      Toast.makeText(this.activity, R.string.pay_start_failed, Toast.LENGTH_SHORT).show();
    }
    
    super.onPostExecute(result);
  }
  
  public PaylistPayTask(PaylistActivity object,
  		ActionItem action, Context context, int payType) {
    super();
    this.activity      = object;
    this.action           = action;
    this.context       = context;
    this.payType        = payType;
  }
  
  /**
   * Any exception during the request is printed and mapped to false. A parsed reply with an
   * unsuccessful status also returns false.
   */
  private Boolean requestPayment() {
    try {
    	
	      PaylistActivity activity = this.activity;
	      Context context = this.context;	
	    
	      ActionItem action = this.action;
	      int payType = this.payType;
	    
	      String reflectBaseURL = AppConfig.getBaseUrl(context, action.serverCode);
		      
	      // Append parameters
	      String url  =
	    		  reflectBaseURL + "/pay/PayGet." + (AppConfig.extension + "?ActionID=") + action.actionId + "&SourceID=" + action.sourceId + "&ZID="
	    		  + action.zid + action.actionParam + "&PayType=" + payType + "&UIControl=" + action.uiControl + 
	              AppConfig.getCommonParams(context);
	      
	      // The action's cacheTime is passed through, and the fourth argument is true exactly when
	      // cacheTime is zero or more.
	      PaylistActivity.setPayInfo(activity, new PayInfo(HttpClient.request(context, url, action.cacheTime, action.cacheTime>=0, false)));
	      
	      boolean result = PaylistActivity.getPayInfo(this.activity).status.success;
	      return Boolean.valueOf(result);
	      
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	
    return Boolean.valueOf(false);
  }

}
