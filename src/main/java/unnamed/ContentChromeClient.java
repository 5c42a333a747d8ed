/*
 * Chrome client for the content page. It routes file-upload requests from the web view to a system
 * content chooser and shows script alerts as a native dialog. Each chooser path stores the upload
 * callback on the ContentShowView and then starts the chooser from the page's activity with
 * request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client2349120.MyWebChromeClient;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient {

	private ContentShowView view;
	
	public ContentChromeClient(
			ContentShowView view, 
			WebChromeClient instance) {
		super(instance);
		this.view = view;
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadFile,
			String acceptType, String capture) {

		// The callback is stored on the view so it outlives this call, ready for when the chooser
		// result comes back.
		ContentShowView.setUploadCallback(view, uploadFile);
		
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		ContentShowView.getActivity(view).startActivityForResult(Intent.createChooser(i,	"完成操作需要使用"), 1);
	}

	/**
	 * Same as the three-argument variant: it accepts images only.
	 */
	@Override
	public final void openFileChooser(ValueCallback uploadFile, String acceptType) {

		ContentShowView.setUploadCallback(view, uploadFile);
		
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		ContentShowView.getActivity(view).startActivityForResult(Intent.createChooser(i,	"完成操作需要使用"), 1);
	}

	@Override
	public final void openFileChooser(ValueCallback uploadFile) {

		ValueCallback callback = ContentShowView.getUploadCallback(view);
		// Only this one-argument form checks for a pending callback. It does nothing while one is
		// stored, and it accepts any MIME type instead of only images.
		if (callback == null) {
			ContentShowView.setUploadCallback(view, uploadFile);
			
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			ContentShowView.getActivity(view).startActivityForResult(Intent.createChooser(i, "选择文件"), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		new AlertDialog.Builder(ContentShowView.getActivity(this.view))
				.setTitle(R.string.alert_dialog)
				.setMessage(message)
				.setNegativeButton(R.string.dialog_close,
						new JsAlertClickListener(this)).setCancelable(false).create().show();

		// The script's alert result is cancelled at once and true is returned, so the web view
		// shows no alert of its own and does not wait for the dialog.
		result.cancel();
		return true;
	}

}
