/*
 * Puts a RegView, given this activity, into BaseActivity's content layout; showMessage lets any
 * thread show a short toast.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.widget.Toast;

import unnamed.RegView;

/** Registration of a new user (RegView). */
public class RegActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout.addView(new RegView(this, this));
    }

    /** Shows the server's answer; callable from the worker thread. */
    public static void showMessage(final RegActivity activity, final String message) {
        // runOnUiThread runs at once when called on the main thread and posts otherwise, so the
        // toast is always made on the main thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
