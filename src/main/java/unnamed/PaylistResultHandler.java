/*
 * Main-thread handler for pay results on the pay list screen, sent with what 1 and a result string
 * in obj. It closes the wait dialog, extracts the braced resultStatus value and checks the
 * signature with the PayInfo's signKey. On "{9000}" it sets the result to the action item's
 * uiControl and finishes; otherwise it shows a sign-failure alert or a status-specific alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2349120.PaylistActivity;
import cn.zhui.client2349120.R;

/**
 * Show Pay Result
 *
 */
public final class PaylistResultHandler extends Handler {
	private PaylistActivity activity;
  
  public PaylistResultHandler (PaylistActivity object) {
	  super();
	  
    this.activity = object;
  }
  
  public final void handleMessage(Message message) {
    try {        	
	    String resultInfo = (String)message.obj;
	  	
	  	/**
	  	 * Pay result
	  	 */
	  	switch (message.what) {
	  	case 1:
        activity.dismissWaitDialog();
	  		
				// Show pay result
				try {
						// The status runs from just after "resultStatus=" through the next "}", so
						// "resultStatus={1234};" gives "{1234}".
						final int i = resultInfo.indexOf("resultStatus=");
						String resultStatus = resultInfo.substring(i
								+ "resultStatus=".length(), resultInfo
								.indexOf("}", i + "resultStatus=".length()) + 1);
						
						// verification result signature
						ResultChecker csigner = new ResultChecker(resultInfo);						
						int marchResult = csigner.checkSign(PaylistActivity.getPayInfo(this.activity).signKey);
						
						if (marchResult == 1) {
							DataLoader.showAlert(activity,
										activity.getString(R.string.he_dialog_alert),
										activity.getResources().getString(R.string.cm_sign_failed),
										android.R.drawable.ic_dialog_alert);								
						} else {
							if (resultStatus.equals("{9000}")) {
								activity.setResult(activity.actionItem.uiControl);				  
								activity.finish();
							} else {
								// Stripping the braces names the string, for example
								// alpay_error_1234. A missing resource makes getString throw into
								// the catch, which shows the raw result instead.
								DataLoader.showAlert(activity,
										activity.getString(R.string.he_dialog_alert),
										activity.getString(activity.getResources().getIdentifier("alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), "string", activity.getPackageName())),
										R.drawable.icon_toast_nook);
							}
						}
				} catch (Exception ex) {
					ex.printStackTrace();
					DataLoader.showAlert(activity,
							activity.getString(R.string.he_dialog_alert),
							resultInfo,
							R.drawable.icon_toast_nook);
				}	
			    break;
	  		default:
	  			break;
	  	}
	  	
    super.handleMessage(message);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
