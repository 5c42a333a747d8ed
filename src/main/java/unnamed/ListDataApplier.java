/*
 * Merges one fetched page into the list view after a load. On a refresh it clears everything;
 * otherwise it drops the trailing loading footer. It then appends the page's banner items or,
 * failing those, its image items, and adds a new footer when more pages remain. It either points
 * the current adapter at the grown list or installs a new adapter on page one. Last, it dismisses
 * the progress dialog, clears the loading flag and hands the data to the activity. The banner and
 * image lists persist across runs, so each run adds to what earlier runs left.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

import java.util.ArrayList;

public final class ListDataApplier implements Runnable {
    private CListView listView;
    
    public ListDataApplier(CListView view) {
        listView = view;
    }
    
    @Override
    public final void run() {
        // remove "loading more" sign
        if (CListView.isRefresh(listView)) {
            // A refresh restarts the list, so the previous rows are dropped instead of kept above
            // the new ones; ListScrollListener sets refresh to false before paging, which leads to
            // the other branch.
            CListView.getBannerItems(listView).clear();
            CListView.getImageItems(listView).clear();
        } else {
            // The footer added by an earlier run is only a placeholder row, so it is taken off
            // before new items are appended after it.
            if (CListView.getBannerItems(listView).size() > 0 
                    && (CListView.getBannerItems(listView).get(CListView.getBannerItems(listView).size() - 1) instanceof FooterItem)) {
                CListView.getBannerItems(listView).remove(CListView.getBannerItems(listView).size() - 1);
                // With a page count of one the adapter is given the shortened list and told of the
                // removal at once.
                if (CListView.getPageCount(listView) == 1) {
                    MapListAdapter adapter = 
                            (MapListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getBannerItems(listView);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListView.getImageItems(listView).size() > 0 
                    && CListView.getImageItems(listView).get(CListView.getImageItems(listView).size() - 1) 
                    instanceof FooterGridItem) {
                CListView.getImageItems(listView).remove(CListView.getImageItems(listView).size() - 1);
                if (CListView.getPageCount(listView) == 1) {
                    GroupListAdapter adapter = 
                            (GroupListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getImageItems(listView);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        
        // extract information from fetched data
        if (CListView.getBannerItems(listView).size() <= 0 && CListView.getImageItems(listView).size() <= 0)
            listView.initMenu(CListView.getData(listView).header);
        else
            CListView.updateMenu(listView, CListView.getData(listView).header);
        
        // Banner items take precedence: image items are used only when the page brings no banner
        // items.
        if (CListView.getData(listView).bannerItems.size() > 0) {
            for (BannerItem item: (ArrayList<BannerItem>) CListView.getData(listView).bannerItems)
                CListView.getBannerItems(listView).add(item);
            // A footer is added only while pages remain: with pageCount 5, page 2 gets a loading
            // footer and page 5 gets none.
            if (CListView.getData(listView).pageInfo.pageCount > CListView.getPage(listView))
                CListView.getBannerItems(listView).add(new FooterItem(
                        CListView.getActivity(listView).getString(R.string.label_list_view_data_loading)));
            
            if (CListView.getPage(listView) > 1) {
                MapListAdapter adapter;
                // On later pages the existing adapter is given the grown list; if the cast or
                // update throws, the exception is swallowed and the adapter is left as it was.
                try {
                    adapter = (MapListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getBannerItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // Page one gets a fresh adapter built from the list view, replacing whatever was
                // shown before, such as the single message row set by ListAdapterUpdater.
                MapListAdapter adapter = new MapListAdapter(listView, CListView.getActivity(listView));
                CListView.getListView(listView).setAdapter(adapter);
            }
        } else if (CListView.getData(listView).imageItems.size() > 0) {
            // These are the same steps as for map items, using GridImageItem, FooterGridItem and
            // GroupListAdapter.
            for (GridImageItem item: (ArrayList<GridImageItem>) CListView.getData(listView).imageItems)
                CListView.getImageItems(listView).add(item);
            if (CListView.getData(listView).pageInfo.pageCount > CListView.getPage(listView))
                CListView.getImageItems(listView).add(new FooterGridItem(
                        CListView.getActivity(listView).getString(R.string.label_list_view_data_loading)));
            
            if (CListView.getPage(listView) > 1) {
                GroupListAdapter adapter;
                try {
                    adapter = (GroupListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getImageItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                GroupListAdapter adapter = new GroupListAdapter(listView, CListView.getActivity(listView));
                CListView.getListView(listView).setAdapter(adapter);
            }
        }
        
        // These run on every path, including a page with no items, so the dialog closes and
        // ListScrollListener may start the next load.
        CListView.getProgressDialog(listView).dismiss();
        CListView.setLoading(listView, false);
        CListView.getActivity(listView).showResult(CListView.getData(listView));
    }
}
