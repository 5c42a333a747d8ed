/*
 * Acts as back in the HtmlModeActivity: it steps back in the web view, or when there is no history
 * asks whether to exit through GoBackExitDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;
import unnamed.R;

public final class GoBackOrExitClickListener implements View.OnClickListener {

	final HtmlModeActivity activity;

	public GoBackOrExitClickListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			// Shown only when canGoBack is false. OK leads to process exit; cancel goes to
			// BackCancelDialogListener.
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.icon).setTitle(
					R.string.question).setMessage(R.string.exit_confirm)
					.setPositiveButton(R.string.ok, new GoBackExitDialogListener(this)).
					setNegativeButton(R.string.cancel, new BackCancelDialogListener(this)).show();
		}
	}
}
