/*
 * Handles a choice from the module page's option dialog. An index below the action count runs that
 * action. The index equal to the count restarts the page load on a new thread, unless retry is
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.ModulePageView;

public final class ModuleChoiceClickListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private HtmlResult choices;
    private Context context;
    private CharSequence[] items;

    public ModuleChoiceClickListener(ModulePageView view, HtmlResult choices, Context context, CharSequence[] items) {
        this.view = view;
        this.choices = choices;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With 2 actions, items 0 and 1 run actions, item 2 retries, and any higher index does
        // nothing.
        if (i < this.choices.actions.size()) {
            ActionDispatcher.runActionFromContext(this.context, (ActionItem) this.choices.actions.get(i), null);
        } else if (i == this.choices.actions.size() && !this.choices.retryDisabled) {
            new Thread(ModulePageView.getLoadRunnable(this.view)).start();
        } else {
            CharSequence[] itemsCopy = this.items;
        }
    }
}
