/*
 * Builds a tabbed picture gallery on the shared ListScreen base. The constructor stacks a tab grid
 * above a Gallery and installs the gallery's handler, load task, click and selection listeners,
 * and the activity's refresh and resume callbacks. It then shows the progress dialog and starts
 * the first load. The one GalleryState instance is filled in updateTask and is also given to the
 * selection listener, so both work on the same item list. The static size getters let helper
 * classes size pictures from a given instance.
 */
package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.widget.Gallery;
import android.widget.GridView;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.GalleryDialogClickListener;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoadRunnable;
import unnamed.GalleryPagingSelectedListener;
import unnamed.GalleryRefreshCallback;
import unnamed.GalleryState;
import unnamed.GalleryUpdateCallback;
import unnamed.GalleryUpdateRunnable;
import unnamed.HtmlResult;
import unnamed.ListTextAdapter;

/**
 * A gallery of albums (or, when a page has none, of group pictures) under a strip of tabs; the
 * next page loads when the last loaded picture is reached, a group picture filters the gallery.
 */
public class CListGalleryView extends ListScreen {
    private final GridView tabStrip;
    private final int imageWidth;
    final GalleryState state = new GalleryState();

    public CListGalleryView(BaseActivity activity, ActionItem item) {
        super(activity, item);
        // Set before load() is called below, so the first load already posts through this handler.
        handler = new GalleryHandler(this);
        // Pictures take two thirds of the screen width; integer maths, so 720 pixels gives 480.
        imageWidth = activity.screenWidth * 2 / 3;
        tabStrip = new GridView(activity);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Gallery gallery = new Gallery(activity);
        listView = gallery;
        addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        gallery.setOnItemSelectedListener(new GalleryPagingSelectedListener(this, state));
        loadTask = new GalleryLoadRunnable(this);
        activity.refreshListener = new GalleryUpdateCallback(this);
        activity.resumeListener = new GalleryRefreshCallback(this);
        progressDialog.show();
        load();
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return new GalleryDialogClickListener(this, result, activity, items);
    }

    Runnable updateTask() {
        // Seeded only while empty, so later updates don't add the same items again; banner items
        // win, and image items are used when the page has no banners.
        if (state.items.isEmpty()) {
            state.items.addAll(data.bannerItems.isEmpty() ? data.imageItems : data.bannerItems);
        }
        return new GalleryUpdateRunnable(this);
    }

    void showTabs() {
        tabStrip.setNumColumns(tabs.size());
        tabAdapter = new ListTextAdapter(this, tabs);
        tabStrip.setAdapter(tabAdapter);
    }

    public static int getImageWidth(CListGalleryView v) {
        return v.imageWidth;
    }

    public static int getImageHeight(CListGalleryView v) {
        // Three quarters of the width, a 4:3 frame: 480 wide gives 360 high, rounded down.
        return v.imageWidth * 3 / 4;
    }
}
