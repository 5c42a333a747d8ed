/*
 * Keeps no state; the activity argument is ignored.
 */
package unnamed;

import cn.zhui.client2349120.HtmlModeActivity;

public final class HtmlModeSupport {
	public HtmlModeSupport(final HtmlModeActivity activity) {
		super();
	}

}
