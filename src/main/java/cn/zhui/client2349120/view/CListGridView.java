/*
 * Builds a three-column grid with a tab strip above it on ListScreen, and loads it once.
 * Refreshing just calls load() again. Unlike the sibling screens, this one handles the status
 * dialog's choices itself in choiceListener. Filling the grid is left to GridViewLoadTask and the
 * tab adapter.
 */
package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.widget.GridView;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GridViewLoadTask;
import unnamed.GridTextAdapter;
import unnamed.HtmlResult;

/**
 * A grid of square group pictures under a strip of tabs; a picture reloads the grid with the
 * groups under it, a tab with its param. One page.
 */
public class CListGridView extends ListScreen {
    private final GridView tabStrip;
    private final int imageSize;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity, item);
        // A third of the screen less 8 pixels, for three columns: 720 / 3 - 8 = 232.
        imageSize = activity.screenWidth / 3 - 8;
        tabStrip = new GridView(activity);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        listView = grid;
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadTask = new GridViewLoadTask(this);
        activity.refreshListener = this::load;
        progressDialog.show();
        load();
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return (dialog, which) -> {
            // Indexes below actions.size() are the result's actions; the index right after them is
            // retry, when allowed, which reruns the load task on a new thread.
            if (which < result.actions.size()) {
                ActionDispatcher.runAction(activity, result.actions.get(which), null);
            } else if (which == result.actions.size() && !result.retryDisabled) {
                progressDialog.show();
                new Thread(loadTask).start();
            } else if (data == null || result != data.status) {
                activity.finish();
            }
        };
    }

    void showTabs() {
        // One column per tab keeps every tab on a single row.
        tabStrip.setNumColumns(tabs.size());
        tabAdapter = new GridTextAdapter(this, tabs);
        tabStrip.setAdapter(tabAdapter);
    }

    public static int getImageSize(CListGridView v) {
        return v.imageSize;
    }
}
