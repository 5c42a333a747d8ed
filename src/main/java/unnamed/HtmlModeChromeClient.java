/*
 * Chrome client for the HTML mode WebView that handles file inputs and JavaScript alerts. Each
 * openFileChooser overload matches a file-input callback signature that older WebViews call. Each
 * stores the WebView's callback on the activity and then opens a system chooser with request code
 * 1. The one-argument form opens nothing while a callback is already stored, and the others
 * overwrite it. Alerts are shown as native dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2349120.HtmlModeActivity;
import cn.zhui.client2349120.MyWebChromeClient;
import cn.zhui.client2349120.R;

/**
 * @see HtmlModeActivity
 */
public final class HtmlModeChromeClient extends MyWebChromeClient {
	
	private HtmlModeActivity activity;
	
	public HtmlModeChromeClient(HtmlModeActivity activity, WebChromeClient chromeClient) {
		super(chromeClient);
		this.activity = activity;
	}
	
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        
    	HtmlModeActivity.setFileCallback(activity, uploadMsg);
    	Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits the picker to images, unlike the one-argument form, which accepts any type.
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1);
    }
    
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    	
    	HtmlModeActivity.setFileCallback(activity, uploadMsg);
    	Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), 1);
    }
    
    public final void openFileChooser(ValueCallback uploadMsg) {
    	// Opens a chooser only when no callback is pending, so a second request made before the
    	// first returns is ignored.
    	if (HtmlModeActivity.getFileCallback(activity) == null) {
    		HtmlModeActivity.setFileCallback(activity, uploadMsg);
    		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            activity.startActivityForResult(Intent.createChooser(i, "选择文件"), 1);
    	}
    }
	
	/**
	 * Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
	 */
	public final boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
		
		AlertDialog.Builder b = new AlertDialog.Builder(activity)
		.setTitle(R.string.AlertDialogTitle)
		.setMessage(message)
		.setNegativeButton (R.string.AlertDialogBtn, new JsAlertClickListener(this));

		// 不可取消
		b.setCancelable(false);
		
		b.create();
		b.show();
		
		// Releases the script at once, so the page goes on without waiting for the user to press
		// the button.
		result.cancel();
		return true;
	}
	
}
