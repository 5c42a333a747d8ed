/*
 * One seller's note: comment starts empty, so the submit loop skips it until it is filled, and
 * index names its sellerComment_ parameter.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopOrderCartView;

public final class SellerComment {
	String comment;
	public int index;

	public SellerComment(WeShopOrderCartView weshopordercartview) {
		super();
		comment = "";
	}
}
