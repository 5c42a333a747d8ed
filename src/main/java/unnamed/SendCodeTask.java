/*
 * The background step only passes the seconds through. onPostExecute, on the UI thread, then
 * disables the button and starts a one-second CountDownTimer that relabels it on each tick and
 * resets it at the end.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.WeShopLoginView;

/**
 * Counts the given seconds down on the send-code button, which stays off until the end. The
 * count runs on the UI thread's clock, so it holds no worker that other tasks wait for.
 */
final class SendCodeTask extends AsyncTask<Integer, Integer, Integer> {
    private final WeShopLoginView view;

    SendCodeTask(WeShopLoginView view) {
        this.view = view;
    }

    /**
     * execute must be given at least one non-null value, or this step or the unboxing below
     * throws.
     */
    protected Integer doInBackground(Integer... seconds) {
        return seconds[0];
    }

    protected void onPostExecute(Integer seconds) {
        WeShopLoginView.getSendButton(view).setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000) {
            public void onTick(long left) {
                // Rounds the remaining time up: 59400 ms left shows 60, and 400 ms shows 1.
                WeShopLoginView.getSendButton(view).setText(view.getContext().getString(R.string.code_resend_after, (int) ((left + 999) / 1000)));
            }

            public void onFinish() {
                WeShopLoginView.getSendButton(view).setEnabled(true);
                WeShopLoginView.getSendButton(view).setText(R.string.code_send);
            }
        }.start();
    }
}
