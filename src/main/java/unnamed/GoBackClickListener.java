/*
 * Back button for HtmlModeActivity. It steps back in the web view while history exists, and
 * otherwise asks for confirmation before exiting through BackExitDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;
import unnamed.R;

public final class GoBackClickListener implements View.OnClickListener {

	final HtmlModeActivity activity;

	public GoBackClickListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			// Reached only when the web view has no back history, so this dialog stands in for
			// leaving the app.
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setIcon(R.drawable.icon)
					.setTitle(R.string.question).setMessage(
							R.string.exit_confirm).setPositiveButton(
							R.string.ok, new BackExitDialogListener(this)).setNegativeButton(
							R.string.cancel, new BackCancelDialogListener(this)).show();
		}
	}
}
