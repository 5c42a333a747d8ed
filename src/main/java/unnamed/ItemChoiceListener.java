/*
 * Dialog click handler that maps the chosen index onto a result's choices. Indices inside the
 * action list run that action in the view's activity. The index just past them starts a new load
 * thread unless retry is disabled.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListFullView;

public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    private CListFullView view;
    private HtmlResult result;
    private CharSequence[] choices;

    public ItemChoiceListener(CListFullView view, HtmlResult result, CharSequence[] sequenceArr) {
        this.view = view;
        this.result = result;
        this.choices = sequenceArr;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Example: with 3 actions, choices 0 to 2 run an action and choice 3 retries the load.
        if (which < this.result.actions.size()) {
            ActionDispatcher.runAction(CListFullView.getActivity(this.view), (ActionItem) this.result.actions.get(which), null);
        } else if (which == this.result.actions.size() && !this.result.retryDisabled) {
            new Thread(CListFullView.getLoadTask(this.view)).start();
        } else {
            CharSequence[] charSequenceArr = this.choices;
        }
    }
}
