/*
 * Dialog button handler shared by three browser listeners; each constructor only takes the
 * HtmlModeActivity from its owner.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client2349120.HtmlModeActivity;

/** "No" of the browser's exit question: only sets RESULT_CANCELED, the browser stays. */
final class BackCancelDialogListener implements DialogInterface.OnClickListener {
    private final HtmlModeActivity activity;

    BackCancelDialogListener(GoBackClickListener owner) {
        this.activity = owner.activity;
    }

    BackCancelDialogListener(GoBackOrExitClickListener owner) {
        this.activity = owner.activity;
    }

    BackCancelDialogListener(DragTouchListener owner) {
        this.activity = owner.activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Neither finishes the activity nor dismisses anything itself; an AlertDialog button
        // closes its own dialog.
        activity.setResult(Activity.RESULT_CANCELED);
    }
}
