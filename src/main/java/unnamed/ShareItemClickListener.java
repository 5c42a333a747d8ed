/*
 * Starts a share when an option is tapped. After a WeChat check, it stores a cancelable spinner
 * dialog on the share screen and runs ShareTask on a new thread with the tapped position.
 * ShareTask later dismisses that dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.MyApplication;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.ShareActivity;

public final class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final ShareActivity activity;

	public ShareItemClickListener(ShareActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// share types 1 and 2 need the WeChat app
		if ((((ShareItem) ShareActivity.getItems(this.activity).get(position)).type == 1 || ((ShareItem) ShareActivity.getItems(this.activity).get(position)).type == 2)
				&& !(MyApplication.wxApi == null || MyApplication.wxApi
						.isWXAppInstalled())) {
			// Reached only when wxApi exists and reports WeChat missing. With a null wxApi the
			// share goes ahead.
			ShareActivity.showMessage(this.activity, this.activity,
					this.activity
							.getString(R.string.is_not_install_weixin));
			return;
		}
		ShareActivity.setProgressDialog(this.activity, new ProgressDialog(
				this.activity));
		ShareActivity.getProgressDialog(this.activity).setCancelable(true);
		ShareActivity.getProgressDialog(this.activity)
				.setCanceledOnTouchOutside(true);
		ShareActivity.getProgressDialog(this.activity).setMessage(
				this.activity.getString(R.string.please_wait));
		ShareActivity.getProgressDialog(this.activity).setProgressStyle(
				ProgressDialog.STYLE_SPINNER);
		ShareActivity.getProgressDialog(this.activity).show();
		// The dialog is stored on the activity before the thread starts, because ShareTask reads
		// it back from there to dismiss it.
		new Thread(new ShareTask(this, position)).start();
	}

}
