/*
 * When the install button is pressed, hands the pay task's activity to
 * PayPluginStarter.installPlugin; this code does not touch the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

/** Installs the pay plug-in the action's payment needs. */
final class PaylistPluginInstallListener implements DialogInterface.OnClickListener {
    private final PaylistPayTask task;

    PaylistPluginInstallListener(PaylistPayTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        PayPluginStarter.installPlugin(task.activity);
    }
}
