/*
 * Runs the second stat's action with the binder's activity. secondStat is never null, since
 * PersonHeader always builds all three stats, so only the action is checked.
 */
package unnamed;

import android.view.View;

/** A tap on the person's second count runs its action. */
final class SecondStatClickListener implements View.OnClickListener {
    private final PersonDetailBinder binder;
    private final PersonHeader header;

    SecondStatClickListener(PersonDetailBinder binder, PersonHeader header) {
        this.binder = binder;
        this.header = header;
    }

    public void onClick(View v) {
        if (header.secondStat.action != null) {
            ActionDispatcher.runAction(binder.activity, header.secondStat.action, null);
        }
    }
}
