/*
 * Shows a failed fetch's status and message in place of the list's rows. ListFetchTask posts it to
 * the list view's handler, so the view changes run on that handler's thread.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListAdapterUpdater implements Runnable {
    private String text;
    private ListFetchTask outer;
    private HtmlResult result;
    
    ListAdapterUpdater(ListFetchTask outer, HtmlResult result, String text) {
        this.outer = outer;
        this.result = result;
        this.text = text;
    }
    
    @Override
    public final void run() {
        outer.listView.showStatus(CListView.getActivity(outer.listView), result);
        
        // The list becomes one row whose "text" value is bound to the tip text view, so any rows
        // shown before are replaced.
        ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> hMap = new HashMap<String, String>();
        hMap.put("text", text);
        aList.add(hMap);
        
        ItemAdapter adapter = new ItemAdapter(CListView.getActivity(outer.listView), aList, 
                R.layout.list_item_nohighlight, new String[] {"text"}, new int[] {R.id.list_item_text_tip});
        CListView.getListView(outer.listView).setAdapter(adapter);
    }
}
