/*
 * Only dismisses the dialog it belongs to; nothing else is changed.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the plug-in uninstalled; the action stays unpaid. */
final class PaylistPluginCancelListener implements DialogInterface.OnClickListener {
    PaylistPluginCancelListener(PaylistPayTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
