package unnamed;

import cn.zhui.client2349120.view.CListFullView;

import java.util.Iterator;

/**
 * Merges the latest loaded page into the list or grid items and binds them to the list view.
 */
public final class FullListUpdateTask implements Runnable {
    private CListFullView view;

    public FullListUpdateTask(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        FullItemAdapter adapter;
        // A reload drops all collected items; otherwise the new page is appended.
        if (CListFullView.isReload(this.view)) {
            CListFullView.getListItems(this.view).clear();
            CListFullView.getGridItems(this.view).clear();
        } else {
            // The trailing footer is removed before appending, so a new footer can go after the
            // new rows.
            if (CListFullView.getListItems(this.view).size() > 0 && (CListFullView.getListItems(this.view).get(CListFullView.getListItems(this.view).size() - 1) instanceof FooterItem)) {
                CListFullView.getListItems(this.view).remove(CListFullView.getListItems(this.view).size() - 1);
                // With a page count of 1 the adapter is refreshed at once to drop the removed
                // footer.
                if (CListFullView.getPageCount(this.view) == 1) {
                    adapter = (FullItemAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getListItems(this.view);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListFullView.getGridItems(this.view).size() > 0 && (CListFullView.getGridItems(this.view).get(CListFullView.getGridItems(this.view).size() - 1) instanceof FooterGridItem)) {
                CListFullView.getGridItems(this.view).remove(CListFullView.getGridItems(this.view).size() - 1);
                if (CListFullView.getPageCount(this.view) == 1) {
                    ListFullAdapter adapter2 = (ListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter2.items = CListFullView.getGridItems(this.view);
                    adapter2.notifyDataSetChanged();
                }
            }
        }
        // List items win. Grid items are used only when the page has no list items.
        if (CListFullView.getData(this.view).listItems.size() > 0) {
            Iterator it = CListFullView.getData(this.view).listItems.iterator();
            while (it.hasNext()) {
                CListFullView.getListItems(this.view).add((BannerItem) it.next());
            }
            // A footer is added only while pages remain: page 2 of 5 gets one, page 5 of 5 does
            // not.
            if (CListFullView.getData(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getListItems(this.view).add(new FooterItem(CListFullView.getActivity(this.view).getString(R.string.item_footer_loading)));
            }
            // Page 1 gets a new adapter; later pages update the current one in place. A failed
            // cast or update is swallowed.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    adapter = (FullItemAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getListItems(this.view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new FullItemAdapter(this.view, CListFullView.getActivity(this.view)));
            }
        } else if (CListFullView.getData(this.view).gridItems.size() > 0) {
            Iterator it2 = CListFullView.getData(this.view).gridItems.iterator();
            while (it2.hasNext()) {
                CListFullView.getGridItems(this.view).add((GridImageItem) it2.next());
            }
            if (CListFullView.getData(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getGridItems(this.view).add(new FooterGridItem(CListFullView.getActivity(this.view).getString(R.string.item_footer_loading)));
            }
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    ListFullAdapter adapter3 = (ListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter3.items = CListFullView.getGridItems(this.view);
                    adapter3.notifyDataSetChanged();
                } catch (Exception e2) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new ListFullAdapter(this.view, CListFullView.getActivity(this.view)));
            }
        }
        // Runs on every completing path, including an empty page, so the loading state is cleared.
        CListFullView.onRefreshComplete(this.view);
        CListFullView.setLoading(this.view, false);
    }
}
