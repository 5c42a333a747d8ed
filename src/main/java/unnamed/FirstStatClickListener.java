/*
 * Click handler that runs the header's first-stat action in the binder's activity.
 */
package unnamed;

import android.view.View;

/** A tap on the person's first count runs its action. */
final class FirstStatClickListener implements View.OnClickListener {
    private final PersonDetailBinder binder;
    private final PersonHeader header;

    FirstStatClickListener(PersonDetailBinder binder, PersonHeader header) {
        this.binder = binder;
        this.header = header;
    }

    public void onClick(View v) {
        // Nothing happens when that stat has no action, but header.firstStat itself must be
        // non-null.
        if (header.firstStat.action != null) {
            ActionDispatcher.runAction(binder.activity, header.firstStat.action, null);
        }
    }
}
