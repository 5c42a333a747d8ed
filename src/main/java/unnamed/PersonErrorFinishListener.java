/*
 * Finish button of the person page's error alert: it closes the activity that hosts the page,
 * reached through the dialog runnable and its loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.PersonDetailPageView;

final class PersonErrorFinishListener implements DialogInterface.OnClickListener {
    private PersonErrorDialogRunnable owner;

    PersonErrorFinishListener(PersonErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonDetailPageView.getActivity(this.owner.owner.view).finish();
    }
}
