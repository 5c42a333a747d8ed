/*
 * Retry button of the module page's error dialog: it shows the page's progress dialog again and
 * reruns its load runnable on a new thread, reaching the page through the error runnable's owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.ModulePageView;

final class ModuleRetryClickListener implements DialogInterface.OnClickListener {
    private ModulePageErrorRunnable owner;

    ModuleRetryClickListener(ModulePageErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ModulePageView.getProgressDialog(this.owner.owner.modulePage).show();
        new Thread(ModulePageView.getLoadRunnable(this.owner.owner.modulePage)).start();
    }
}
