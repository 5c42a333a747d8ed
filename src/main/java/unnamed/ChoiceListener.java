/*
 * Handles clicks in the chooser, whose labels are the actions' labels followed by one extra
 * closing entry.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;

/** Runs the action picked in the chooser; the last entry, "cancel", runs nothing. */
final class ChoiceListener implements DialogInterface.OnClickListener {
    private final CharSequence[] labels;
    private final Activity host;
    private final ArrayList actions;
    private final ChoiceDialog choice;

    ChoiceListener(CharSequence[] labels, Activity host, ArrayList actions, ChoiceDialog choice) {
        this.labels = labels;
        this.host = host;
        this.actions = actions;
        this.choice = choice;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Indexes below the last label map one-to-one onto actions. With three actions there are
        // four labels, and which 3, the last, runs nothing. The choice is passed on to runAction.
        if (which < labels.length - 1) {
            ActionDispatcher.runAction(host, (ActionItem) actions.get(which), choice);
        }
    }
}
