/*
 * Merges a freshly fetched page into the view's banner or image item list and rebinds the list. On
 * refresh both lists are cleared first. When paging, a trailing footer row left by the previous
 * page is removed instead. The fetched items are then appended, plus a loading footer while more
 * pages remain. Page 1 installs a new adapter, and later pages push the list into the current one.
 * The task ends by completing the refresh, dismissing the progress dialog and clearing the loading
 * flag.
 */
package unnamed;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListFullView;

import java.util.Iterator;

public final class FullListUpdateTask implements Runnable {
    private CListFullView view;

    public FullListUpdateTask(CListFullView view) {
        this.view = view;
    }

    public final void run() {
        FullViewAdapter adapter;
        if (CListFullView.isRefresh(this.view)) {
            CListFullView.getBannerItems(this.view).clear();
            CListFullView.getImageItems(this.view).clear();
        } else {
            // The last element is removed only if it really is a footer, so a list that ended on
            // its final page keeps its last real item.
            if (CListFullView.getBannerItems(this.view).size() > 0 && (CListFullView.getBannerItems(this.view).get(CListFullView.getBannerItems(this.view).size() - 1) instanceof FooterItem)) {
                CListFullView.getBannerItems(this.view).remove(CListFullView.getBannerItems(this.view).size() - 1);
                if (CListFullView.getPageCount(this.view) == 1) {
                    // The cast expects the FullViewAdapter that page 1 installs for banner data.
                    adapter = (FullViewAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getBannerItems(this.view);
                    adapter.notifyDataSetChanged();
                }
            }
            if (CListFullView.getImageItems(this.view).size() > 0 && (CListFullView.getImageItems(this.view).get(CListFullView.getImageItems(this.view).size() - 1) instanceof FooterGridItem)) {
                CListFullView.getImageItems(this.view).remove(CListFullView.getImageItems(this.view).size() - 1);
                if (CListFullView.getPageCount(this.view) == 1) {
                    // Same trimming for grid data; this cast expects the ListFullAdapter that page
                    // 1 installs for image data.
                    ListFullAdapter fullAdapter = (ListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    fullAdapter.items = CListFullView.getImageItems(this.view);
                    fullAdapter.notifyDataSetChanged();
                }
            }
        }
        // Banner data takes precedence: image items are read only when the fetched banner list is
        // empty, so one page never fills both lists.
        if (CListFullView.getData(this.view).bannerItems.size() > 0) {
            Iterator it = CListFullView.getData(this.view).bannerItems.iterator();
            while (it.hasNext()) {
                CListFullView.getBannerItems(this.view).add((BannerItem) it.next());
            }
            // Example: pageCount 3 on page 2 adds a footer; on page 3 none is added, so the list
            // ends on real items.
            if (CListFullView.getData(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getBannerItems(this.view).add(new FooterItem(CListFullView.getActivity(this.view).getString(R.string.item_footer_loading)));
            }
            // Replacing the adapter would reset the scroll position; updating the current one
            // keeps the rows already shown in place. A failed cast or notify is ignored.
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    adapter = (FullViewAdapter) CListFullView.getListView(this.view).getAdapter();
                    adapter.items = CListFullView.getBannerItems(this.view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // On page 1 a new adapter replaces whatever the list held before.
                CListFullView.getListView(this.view).setAdapter(new FullViewAdapter(this.view, CListFullView.getActivity(this.view)));
            }
        } else if (CListFullView.getData(this.view).imageItems.size() > 0) {
            Iterator imageIterator = CListFullView.getData(this.view).imageItems.iterator();
            while (imageIterator.hasNext()) {
                CListFullView.getImageItems(this.view).add((GridImageItem) imageIterator.next());
            }
            if (CListFullView.getData(this.view).pageInfo.pageCount > CListFullView.getPage(this.view)) {
                CListFullView.getImageItems(this.view).add(new FooterGridItem(CListFullView.getActivity(this.view).getString(R.string.item_footer_loading)));
            }
            if (CListFullView.getPage(this.view) > 1) {
                try {
                    ListFullAdapter fullAdapter = (ListFullAdapter) CListFullView.getListView(this.view).getAdapter();
                    fullAdapter.items = CListFullView.getImageItems(this.view);
                    fullAdapter.notifyDataSetChanged();
                } catch (Exception e2) {
                }
            } else {
                CListFullView.getListView(this.view).setAdapter(new ListFullAdapter(this.view, CListFullView.getActivity(this.view)));
            }
        }
        // These three steps run even when the page brought no items, so the spinner and loading
        // state are cleared for an empty page too.
        CListFullView.onRefreshComplete(this.view);
        CListFullView.getProgressDialog(this.view).dismiss();
        CListFullView.setLoading(this.view, false);
    }
}
