/*
 * Plain label and value pair; the cart view argument is not kept, and both fields start null.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class TextPair {
	public String label;
	public String value;

	public TextPair(WeShopOrderCartView weshopordercartview) {
		super();
	}
}
