/*
 * Built from the list view, the failed HtmlResult and the choice labels that were shown. Only the
 * HtmlResult and the list view are read on click.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListView;

/**
 * Maps a dialog choice to an action, a retry, or nothing.
 */
public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    private HtmlResult result;
    private Context context;
    private CListView listView;
    private CharSequence[] items;
    
    public ListDialogClickListener(CListView view, HtmlResult result, Context context, 
            CharSequence[] items) {
        listView = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The first indices map to result.actions. The next index means retry unless retryDisabled
        // is set. Any other choice does nothing.
        if (which < result.actions.size()) {
            // The action runs through the stored context, with null as the last argument.
            ActionDispatcher.runActionFromContext(context, (ActionItem) result.actions.get(which), null);
        } else if (which == result.actions.size() && !result.retryDisabled) {
            // CListView.getLoadTask supplies the Runnable, which runs on a fresh thread rather
            // than the UI thread. With two actions, index 2 retries and index 3 does nothing.
            new Thread(CListView.getLoadTask(listView)).start();
        } else {
            CharSequence[] dialogItems = items;
        }
    }
}
