/*
 * An empty listener: the constructor ignores its client, and onClick ignores both the dialog and
 * the button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.MyWebChromeClient;

/** The button of a page's JS alert: the dialog closes by itself, nothing else happens. */
final class JsAlertClickListener implements DialogInterface.OnClickListener {
    JsAlertClickListener(MyWebChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
