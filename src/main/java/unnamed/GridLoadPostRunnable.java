/*
 * Posted when a load returns an unsuccessful status; it hands that status to the grid view's
 * showStatus together with the view's activity.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GridLoadPostRunnable implements Runnable {
	private String text;
	private HtmlResult result;
	private GridLoadTask outer;

	GridLoadPostRunnable(GridLoadTask task, HtmlResult result, String string) {
		this.outer = task;
		this.result = result;
		this.text = string;
	}

	@Override
	public final void run() {
		outer.gridView.showStatus(
				CListGridImgTxtView.getActivity(outer.gridView), this.result);
		ArrayList list = new ArrayList();
		Map map = new HashMap();
		map.put("text", this.text);
		list.add(map);
	}
}
