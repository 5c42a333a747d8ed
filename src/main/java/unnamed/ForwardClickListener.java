/*
 * Moves the HtmlModeActivity's web view forward one page when forward history exists.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;

public final class ForwardClickListener implements View.OnClickListener {

	private HtmlModeActivity activity;

	public ForwardClickListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// With no forward history the click is ignored.
		if (this.activity.webView.canGoForward()) {
			this.activity.webView.goForward();
		}
	}

}
