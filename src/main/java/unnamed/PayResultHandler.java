/*
 * Main-thread handler for pay results sent with what 1 and a result string in obj. It closes the
 * wait dialog, extracts the resultStatus value and checks the string's signature against the
 * PayInfo's signKey. It then alerts on a failed signature, finishes and opens BaseActivity on
 * "{9000}", or otherwise shows a status-specific alert.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.WeShopPayActivity;

/**
 * Show Pay Result
 */
public final class PayResultHandler extends Handler {
  private WeShopPayActivity activity;
  
  public PayResultHandler(WeShopPayActivity object) {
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
	  		
				// Show Result
				try {
						// The status runs from just after "resultStatus=" through the next "}", so
						// "...resultStatus={1234};..." gives "{1234}".
						final int i = resultInfo.indexOf("resultStatus=");
						String resultStatus = resultInfo.substring(i
								+ "resultStatus=".length(), resultInfo
								.indexOf("}", i + "resultStatus=".length()) + 1);
						
						// verification result signature
						ResultChecker csigner = new ResultChecker(resultInfo);						
						// A checkSign result of 1 counts as a failed signature; any other value
						// goes on to the status check.
						int marchResult = csigner.checkSign(WeShopPayActivity.getPayInfo(this.activity).signKey);

						if (marchResult == 1) {
							DataLoader.showAlert(activity,
										activity.getString(R.string.he_dialog_alert),
										activity.getResources().getString(R.string.cm_sign_failed),
										android.R.drawable.ic_dialog_alert);								
						} else {
							if (resultStatus.equals("{9000}")) {						
							  // The result code is 60235 when the screen was opened with request
							  // code 60235, otherwise 1.
							  if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
								  activity.setResult(1);
							  } else {
								  activity.setResult(60235);										  
							  }
								activity.finish();
		
								Intent intentreward = new Intent(activity.getBaseContext(),
										BaseActivity.class);
								ActionItem intentactionItem = new ActionItem();
								intentactionItem.type = 200003;
								intentreward.putExtra("buyok", true);
								intentreward.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
								intentreward.putExtra("ActionItem", intentactionItem);

								activity.startActivityForResult(intentreward, 60234);
							} else {
								// The braces are stripped to name the string, so "{1234}" looks up
								// alpay_error_1234. A missing resource gives id 0, getString
								// throws, and the catch below then alerts with the raw result
								// string.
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
