/*
 * Keeps the binder and header it was built with and reads header.thirdStat.action afresh on every
 * tap. A null action makes the tap do nothing; otherwise ActionDispatcher runs the action on the
 * binder's activity.
 */
package unnamed;

import android.view.View;

/** A tap on the person's third count runs its action. */
final class ThirdStatClickListener implements View.OnClickListener {
    private final PersonDetailBinder binder;
    private final PersonHeader header;

    ThirdStatClickListener(PersonDetailBinder binder, PersonHeader header) {
        this.binder = binder;
        this.header = header;
    }

    public void onClick(View v) {
        if (header.thirdStat.action != null) {
            ActionDispatcher.runAction(binder.activity, header.thirdStat.action, null);
        }
    }
}
