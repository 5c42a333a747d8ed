/*
 * Only dismisses the dialog it belongs to; the order and the pay task are left as they are.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the plug-in uninstalled; the order stays unpaid. */
final class PluginCancelListener implements DialogInterface.OnClickListener {
    PluginCancelListener(PayTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
