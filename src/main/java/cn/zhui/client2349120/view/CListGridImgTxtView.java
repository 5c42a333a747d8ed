/*
 * Sets up a two-column picture grid on ListScreen. The constructor wires a scroll listener, an
 * item-click handler, the grid load task and the activity's refresh and resume callbacks, then
 * shows progress and loads the first page. updateTask and choiceListener hand the grid's data and
 * dialog choices to their own helper classes, and filter reloads through the same load() after
 * changing the shared query.
 */
package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.widget.GridView;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.BannerItem;
import unnamed.GridDataApplier;
import unnamed.GridDataCallback;
import unnamed.GridDialogClickListener;
import unnamed.GridLoadTask;
import unnamed.GridRefreshCallback;
import unnamed.GridScrollListener;
import unnamed.HtmlResult;

/**
 * A paged two-column grid of pictures with titles (or, when a page has none, of group pictures,
 * which filter the grid); scrolling to the end loads the next page.
 */
public class CListGridImgTxtView extends ListScreen {
    public CListGridImgTxtView(BaseActivity activity, ActionItem item) {
        super(activity, item);
        GridView grid = new GridView(activity);
        grid.setNumColumns(2);
        listView = grid;
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        grid.setOnScrollListener(new GridScrollListener(this));
        grid.setOnItemClickListener((parent, cell, position, id) -> {
            Object tapped = parent.getItemAtPosition(position);
            // Only a BannerItem with a default action reacts; any other cell type, or a banner
            // without one, does nothing here.
            if (tapped instanceof BannerItem && ((BannerItem) tapped).defaultAction() != null) {
                ActionDispatcher.runAction(activity, ((BannerItem) tapped).defaultAction(), null);
            }
        });
        loadTask = new GridLoadTask(this);
        activity.refreshListener = new GridRefreshCallback(this);
        activity.resumeListener = new GridDataCallback(this);
        progressDialog.show();
        load();
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return new GridDialogClickListener(this, result, activity, items);
    }

    Runnable updateTask() {
        return new GridDataApplier(this);
    }

    /** Reloads the grid with the items of the tapped group. */
    public static void filter(CListGridImgTxtView v, String groupId) {
        // The group id goes into the shared query, so the next load() fetches that group's items
        // instead of the current list.
        v.query.itemId = groupId;
        v.progressDialog.show();
        v.load();
    }

    public static int getImageSize(CListGridImgTxtView v) {
        // Half the screen less 8 pixels per cell: a 720-pixel screen gives 352.
        return v.activity.screenWidth / 2 - 8;
    }
}
