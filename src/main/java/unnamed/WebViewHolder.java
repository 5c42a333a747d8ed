/*
 * Keeps no state; the InnerWebView passed to the constructor is not stored.
 */
package unnamed;

import cn.zhui.client2349120.view.InnerWebView;

public final class WebViewHolder {
	
	public WebViewHolder(InnerWebView innerWebView) {}
}
