/*
 * Runnable that takes a loader's result and message and shows the result's status on the loader's
 * gallery view.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

final class GalleryItemTask implements Runnable {
    private GalleryLoadRunnable loader;
    private HtmlResult result;
    private String text;

    GalleryItemTask(GalleryLoadRunnable loader, HtmlResult result, String s) {
        this.loader = loader;
        this.result = result;
        this.text = s;
    }

    public final void run() {
        // The loader holds only the view, so the activity is read through the view's static
        // accessor.
        this.loader.view.showStatus(CListGalleryView.getActivity(this.loader.view), this.result);
        ArrayList gridItems = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", this.text);
        gridItems.add(map);
    }
}
