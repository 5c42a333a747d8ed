/*
 * Click handler of the login view's submit button: it hides the soft keyboard and starts a
 * LoginRunnable, which reads the typed inputs through the view kept here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopLoginView;

public final class LoginSubmitClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {
        // Hides the keyboard first, then runs the login on a new thread so the click returns at
        // once.
        WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getRootView(this.view).getWindowToken(), 0);
        (new Thread(new LoginRunnable(this))).start();
    }

    final WeShopLoginView view;

    public LoginSubmitClickListener(WeShopLoginView weshoploginview) {
        view = weshoploginview;
    }
}
