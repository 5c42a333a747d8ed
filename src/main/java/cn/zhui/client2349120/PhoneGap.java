/*
 * Loads the Url extra into a full-screen web view with JavaScript turned on and default clients.
 * The back key walks the view's history and, at its start, asks before leaving through
 * PhoneGapExitListener or PhoneGapCancelListener.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.PhoneGapCancelListener;
import unnamed.PhoneGapExitListener;

/**
 * The site as a web app (extra "Url"): its pages in one web view; back at the first page asks
 * whether to leave the app.
 */
public class PhoneGap extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this view instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.question)
                    .setMessage(R.string.exit_confirm)
                    .setPositiveButton(R.string.ok, new PhoneGapExitListener(this))
                    .setNegativeButton(R.string.cancel, new PhoneGapCancelListener(this)).show();
        }
        // Back is always consumed, so the key alone never closes the activity; other keys go to
        // the base class.
        return true;
    }
}
