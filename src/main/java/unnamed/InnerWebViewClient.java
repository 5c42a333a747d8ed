/*
 * WebViewClient for an embedded browser view that reports load errors as toasts, records visited
 * URLs and decides which links stay in the WebView. Errors and navigation updates are posted to
 * the view's handler. Each finished page also re-enables network images, stores the page title,
 * syncs cookies and starts an HtmlFetchTask for the URL. Link clicks first go through
 * DataLoader.resolveUrl, and one redirect host is offered to a matching external app.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import cn.zhui.client2349120.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
    final InnerWebView view;

    public InnerWebViewClient(InnerWebView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        InnerWebView.getHandler(this.view).post(new ReceivedErrorToastRunnable(this, description));
    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public final void doUpdateVisitedHistory(WebView v, String u, boolean r) {
        // Jump URLs under the app's base URL are not pushed onto the history stack; every other
        // visited URL is pushed with the two flags shown.
        if (u.indexOf("Jump.aspx?") >= 0 && u.startsWith(AppConfig.getBaseUrl(v.getContext(), "")))
            return;
        InnerWebView.getHistory(view).push(new HistoryEntry(u, false, true));
    }

    @Override
    public final void onPageFinished(final WebView v, final String url) {
        // Network images are unblocked once the page has finished loading.
        v.getSettings().setBlockNetworkImage(false);
        InnerWebView.setTitle(view, v.getTitle());
        // A page without a title stores an empty string, so later readers of the title never get
        // null.
        if (InnerWebView.getTitle(view) == null) InnerWebView.setTitle(view, "");
        InnerWebView.getHandler(view).post(new WebNavUpdater(this));
        CookieSyncManager.getInstance().sync();
        HtmlFetchTask task = new HtmlFetchTask(
                InnerWebView.getHostActivity(view),
                url, 0);
        task.execute(new Object[0]);
        super.onPageFinished(v, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView v, String url) {
        UrlResult result = DataLoader.resolveUrl(InnerWebView.getHostActivity(view), url);
        // For this redirect host the code searches the activities that can view the URL and starts
        // the first whose package matches the expected name. Returning false still lets the
        // WebView load the URL itself.
        if (url.startsWith("http://redirect.simba.taobao.com")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager pm = InnerWebView.getHostActivity(view).getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                if (info.activityInfo.packageName
                        .equals("com.taobao.taobao")) {
                    intent.setPackage(info.activityInfo.packageName);
                    InnerWebView.getHostActivity(view).startActivity(intent);
                    break;
                }
            }
            return false;
        }
        // Returning false lets the WebView load URLs that resolveUrl marks for in-view loading.
        if (result.loadInWebView) {
            super.shouldOverrideUrlLoading(v, url);
            return false;
        }
        boolean processed = true;
        // An action group's resolved value must parse as an integer, or parseInt throws; the value
        // is then resolved again as an actionitems: URL.
        if (result.type == UrlActionType.ACTIONGROUP) {
            int actionId = Integer.parseInt(result.value);
            String scheme = "actionitems:" + actionId;
            DataLoader.resolveUrl(InnerWebView.getHostActivity(view), scheme);
        } else processed = true;
        return processed;
    }

}
