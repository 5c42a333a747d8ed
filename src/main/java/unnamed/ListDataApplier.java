package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListView;

import java.util.ArrayList;

/**
 * Applies fetched data to the list. It clears or trims the item lists, appends the new items and a
 * loading placeholder, then updates or replaces the adapter.
 */
public final class ListDataApplier implements Runnable {
    private CListView listView;
    
    public ListDataApplier(CListView view) {
        listView = view;
    }
    
    @Override
    public final void run() {
        // remove "loading more" sign
        if (CListView.isRefreshing(listView)) {
            // A refresh starts from empty lists.
            CListView.getMapItems(listView).clear();
            CListView.getListItems(listView).clear();
        } else {
            // On an append, the trailing load-more placeholder is removed first. It is added again
            // below only if more pages remain.
            if (CListView.getMapItems(listView).size() > 0 
                    && (CListView.getMapItems(listView).get(CListView.getMapItems(listView).size() - 1) instanceof LoadMoreMapItem)) {
                CListView.getMapItems(listView).remove(CListView.getMapItems(listView).size() - 1);
                // With a single page, the adapter is pointed at the trimmed list at once.
                if (CListView.getMaxPage(listView) == 1) {
                    MapListAdapter adapter = 
                            (MapListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getMapItems(listView);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListView.getListItems(listView).size() > 0 
                    && CListView.getListItems(listView).get(CListView.getListItems(listView).size() - 1) 
                    instanceof LoadMoreListItem) {
                CListView.getListItems(listView).remove(CListView.getListItems(listView).size() - 1);
                if (CListView.getMaxPage(listView) == 1) {
                    ItemListAdapter adapter = 
                            (ItemListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getListItems(listView);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        
        // extract information from fetched data
        if (CListView.getMapItems(listView).size() <= 0 && CListView.getListItems(listView).size() <= 0)
            listView.showEmpty(CListView.getData(listView).header);
        else
            CListView.setHeader(listView, CListView.getData(listView).header);
        
        // Map items take precedence. List items are applied only when the fetched data has no map
        // items.
        if (CListView.getData(listView).mapItems.size() > 0) {
            for (BannerItem item: (ArrayList<BannerItem>) CListView.getData(listView).mapItems)
                CListView.getMapItems(listView).add(item);
            // A loading placeholder is added while totalPages exceeds the current page, e.g. page
            // 2 of 5 gets one and page 5 of 5 does not.
            if (CListView.getData(listView).pageInfo.totalPages > CListView.getPage(listView))
                CListView.getMapItems(listView).add(new LoadMoreMapItem(
                        CListView.getActivity(listView).getString(R.string.label_list_view_data_loading)));
            
            // Page 1 gets a fresh adapter. Later pages reuse the existing one, and a failed cast
            // or a missing adapter leaves the list as it was.
            if (CListView.getPage(listView) > 1) {
                MapListAdapter adapter;
                try {
                    adapter = (MapListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getMapItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                MapListAdapter adapter = new MapListAdapter(listView, CListView.getActivity(listView));
                CListView.getListView(listView).setAdapter(adapter);
            }
        } else if (CListView.getData(listView).listItems.size() > 0) {
            // These are the same steps as for map items, using GridImageItem, LoadMoreListItem and
            // ItemListAdapter.
            for (GridImageItem item: (ArrayList<GridImageItem>) CListView.getData(listView).listItems)
                CListView.getListItems(listView).add(item);
            if (CListView.getData(listView).pageInfo.totalPages > CListView.getPage(listView))
                CListView.getListItems(listView).add(new LoadMoreListItem(
                        CListView.getActivity(listView).getString(R.string.label_list_view_data_loading)));
            
            if (CListView.getPage(listView) > 1) {
                ItemListAdapter adapter;
                try {
                    adapter = (ItemListAdapter)CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getListItems(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                ItemListAdapter adapter = new ItemListAdapter(listView, CListView.getActivity(listView));
                CListView.getListView(listView).setAdapter(adapter);
            }
        }
        
        // Loading is cleared last, after the lists and the adapter are updated.
        CListView.setLoading(listView, false);
        CListView.getActivity(listView).onDataLoaded(CListView.getData(listView));
    }
}
