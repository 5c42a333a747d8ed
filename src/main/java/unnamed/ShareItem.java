/*
 * One share option: a drawable resource id, its label, and the share type that ShareTask sends.
 */
package unnamed;

import cn.zhui.client2349120.ShareActivity;

public final class ShareItem {

	Integer icon;
	String label;
	int type;

	public ShareItem(ShareActivity activity, Integer icon, String label, int type) {
		super();
		this.icon = icon;
		this.label = label;
		this.type = type;
	}

}
