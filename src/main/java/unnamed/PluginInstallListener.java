/*
 * On the install button, hands the pay task's activity to PayPluginStarter.installPlugin; this
 * code does not touch the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Installs the pay plug-in the order's payment needs. */
final class PluginInstallListener implements DialogInterface.OnClickListener {
    private final PayTask task;

    PluginInstallListener(PayTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        PayPluginStarter.installPlugin(task.activity);
    }
}
