/*
 * Each loadMessages call starts a new thread running a MessageLoadTask, which is given this loader
 * and, through its view field, the list view.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageHistroyListView;

public class MessageHistoryLoader {
	public final WeShopMessageHistroyListView view;

	public MessageHistoryLoader(WeShopMessageHistroyListView weShopUserInfoView) {
		this.view = weShopUserInfoView;
	}

	public void loadMessages() {
		new Thread(new MessageLoadTask(this)).start();
	}
}
