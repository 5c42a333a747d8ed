/*
 * Runnable posted when a load returns a non-success status. It shows that status on the view, then
 * replaces the list's adapter with a single row holding the given message.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadSuccessTask implements Runnable {
    private FullListLoadTask parent;
    private HtmlResult result;
    private String text;

    LoadSuccessTask(FullListLoadTask task, HtmlResult result, String s) {
        this.parent = task;
        this.result = result;
        this.text = s;
    }

    public final void run() {
        this.parent.view.showStatus(this.result);
        ArrayList items = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", this.text);
        items.add(map);
        // The one-entry map is bound under key "text" to the grid item's text view, so the list
        // shows only that message.
        ItemAdapter adapter = new ItemAdapter(CListFullView.getActivity(this.parent.view), items, R.layout.grid_image_text_item, new String[]{"text"}, new int[]{R.id.grid_item_text});
        CListFullView.getListView(this.parent.view).setAdapter(adapter);
    }
}
