/*
 * On a tap, runs the button's action through ActionDispatcher with the binder's activity; a button
 * without an action ignores the tap.
 */
package unnamed;

import android.view.View;

/** The person page's primary button runs its action. */
final class PrimaryButtonClickListener implements View.OnClickListener {
    private final PersonDetailBinder binder;
    private final ActionButton button;

    PrimaryButtonClickListener(PersonDetailBinder binder, ActionButton button) {
        this.binder = binder;
        this.button = button;
    }

    public void onClick(View v) {
        if (button.action != null) {
            ActionDispatcher.runAction(binder.activity, button.action, null);
        }
    }
}
