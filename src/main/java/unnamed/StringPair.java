/*
 * Holds two public strings; the constructor ignores the order view it is given.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopOrderSubmitView;

public final class StringPair {
	public String first;
	public String second;

	public StringPair(final WeShopOrderSubmitView weShopOrderSubmitView) {
	}
}
