/*
 * Reloads the HtmlModeActivity's current web page on click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;

public final class ReloadClickListener implements View.OnClickListener {

	private HtmlModeActivity activity;

	public ReloadClickListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Reloads whatever page the web view currently shows.
		activity.webView.reload();
	}

}
