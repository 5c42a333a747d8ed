/*
 * Chrome client for an InnerWebView that handles file choosing and JavaScript alerts. Each
 * openFileChooser overload stores the web view's ValueCallback on the InnerWebView and opens a
 * system chooser from the host activity with request code 1; the stored callback is the one to
 * answer with the chosen file. Alerts become native dialogs.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2349120.MyWebChromeClient;
import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewChromeClient extends MyWebChromeClient {
	
	private InnerWebView webView;

	/**
	 * The wrapped client goes to MyWebChromeClient's constructor.
	 */
	public WebViewChromeClient(InnerWebView webView, WebChromeClient webViewChromeClient) {
		super(webViewChromeClient);
		this.webView = webView;
	}

	@Override
	@TargetApi(7)
    public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture) {
    	// These two overloads offer images only and replace any callback still pending.
    	InnerWebView.setUploadCallback(webView, valueCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
    	InnerWebView.getHostActivity(webView).startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
    }

	@Override
	@TargetApi(7)
    public final void openFileChooser(ValueCallback valueCallback, String acceptType) {
    	InnerWebView.setUploadCallback(webView, valueCallback);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
    	InnerWebView.getHostActivity(webView).startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), 1);
    }

	@Override
    public final void openFileChooser(ValueCallback valueCallback) {
        // This overload offers any file type and does nothing while an earlier callback is still
        // pending.
        if (InnerWebView.getUploadCallback(webView) == null) {
        	InnerWebView.setUploadCallback(webView, valueCallback);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        	InnerWebView.getHostActivity(webView).startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
        }
    }
 
	@Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(InnerWebView.getHostActivity(webView)).setTitle(R.string.dialog_title_alert).setMessage(message)
                .setNegativeButton(R.string.dialog_close, new JsAlertClickListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The script resumes at once, without waiting for the dialog to close.
        jsResult.cancel();
        // Returning true stops the web view from showing its own alert.
        return true;
    }
}
