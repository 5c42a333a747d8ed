/*
 * Does the phone-and-code login off the click's thread, then hands the outcome back through the
 * login view's handler. There a failure shows the server's message, while a success toasts it,
 * sets RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import cn.zhui.client2349120.view.WeShopLoginView;

/** Logs in with the typed phone number and code; a good login closes the screen. */
final class LoginRunnable implements Runnable {
    private final LoginSubmitClickListener listener;

    LoginRunnable(LoginSubmitClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        final WeShopLoginView view = listener.view;
        HtmlResult login;
        try {
            login = DataLoader.loginByPhone(WeShopLoginView.getActivity(view), WeShopLoginView.getPhoneInput(view).getText().toString(),
                    WeShopLoginView.getCodeInput(view).getText().toString());
        } catch (Exception e) {
            // Any failure in the call becomes a result carrying the exception text; String.valueOf
            // turns a null message into the text "null" rather than leaving message null.
            login = new HtmlResult();
            login.message = String.valueOf(e.getMessage());
        }
        final HtmlResult result = login;
        // The views and the activity are touched only inside the posted runnable, not here on the
        // worker thread.
        WeShopLoginView.getHandler(view).post(new Runnable() {
            public void run() {
                if (!result.success) {
                    WeShopLoginView.showMessage(view, WeShopLoginView.getActivity(view), result.message);
                    return;
                }
                Toast.makeText(WeShopLoginView.getActivity(view), result.message, Toast.LENGTH_SHORT).show();
                WeShopLoginView.getActivity(view).setResult(Activity.RESULT_OK);
                WeShopLoginView.getActivity(view).finish();
            }
        });
    }
}
