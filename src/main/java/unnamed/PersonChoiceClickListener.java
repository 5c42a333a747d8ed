/*
 * Handles a choice from the person page's option dialog. Indexes below the action count run that
 * action through ActionDispatcher. The index equal to the count reloads the page on a new thread,
 * unless retryDisabled is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2349120.view.PersonDetailPageView;

public final class PersonChoiceClickListener implements DialogInterface.OnClickListener {
    private PersonDetailPageView view;
    private HtmlResult choices;
    private Context context;
    private CharSequence[] items;

    public PersonChoiceClickListener(PersonDetailPageView view, HtmlResult choices, Context context, CharSequence[] items) {
        this.view = view;
        this.choices = choices;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // For 3 actions, items 0 to 2 run actions, item 3 retries, and higher indexes do nothing.
        if (i < this.choices.actions.size()) {
            ActionDispatcher.runActionFromContext(this.context, (ActionItem) this.choices.actions.get(i), null);
        } else if (i == this.choices.actions.size() && !this.choices.retryDisabled) {
            (new Thread(PersonDetailPageView.getLoadRunnable(this.view))).start();
        } else {
            CharSequence[] itemsCopy = this.items;
        }

    }
}
