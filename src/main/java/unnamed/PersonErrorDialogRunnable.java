/*
 * Posted to the person page's handler after a load exception. It shows an alert with the exception
 * message and retry and finish buttons. Any exception thrown while building or showing the dialog
 * is printed and dropped.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.PersonDetailPageView;

final class PersonErrorDialogRunnable implements Runnable {
    /**
     * Read by the retry and finish listeners to reach the page view.
     */
    final PersonHtmlLoader owner;
    private Exception error;

    PersonErrorDialogRunnable(PersonHtmlLoader owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(PersonDetailPageView.getActivity(this.owner.view))).setIcon(R.drawable.icon).setTitle(R.string.dialog_title_alert).setMessage(this.error.getMessage()).setPositiveButton(R.string.button_retry, new PersonErrorRetryListener(this)).setNegativeButton(R.string.button_finish, new PersonErrorFinishListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
