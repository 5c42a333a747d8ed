/*
 * Retry button of the person page's error alert: it starts the page load runnable again on a new
 * thread and shows the page's progress dialog while it runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.PersonDetailPageView;

final class PersonErrorRetryListener implements DialogInterface.OnClickListener {
    private PersonErrorDialogRunnable owner;

    PersonErrorRetryListener(PersonErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        (new Thread(PersonDetailPageView.getLoadRunnable(this.owner.owner.view))).start();
        PersonDetailPageView.getProgressDialog(this.owner.owner.view).show();
    }
}
