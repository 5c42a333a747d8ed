/*
 * Exercises the browser screen, the WebView inside BaseActivity and the PhoneGap start against
 * pages the stub server serves. startAsWebApp edits the server's home JSON so main starts a
 * web-app screen, and browser builds that screen and loads its URL. ShadowWebView neither fetches
 * nor renders, so load replays the client callbacks and history steps in order, and link finds
 * hrefs by fetching the page HTML over HTTP. Dialogs are read through ShadowAlertDialog after
 * browser clears earlier ones.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.zhui.client2349120.view.InnerWebView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.AppConfig;

/** The browser screen, the web page inside BaseActivity and the web-app start, on the stand-in's pages. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Pages are fetched from here, so it must be where TestServer's server listens.
     */
    private static final String BASE = "http://127.0.0.1:8765";

    /** The intent main builds when the site says it is a web app. */
    private Intent startAsWebApp(String mode) throws Exception {
        // The home object is the server's live content, so these two keys decide what main sees;
        // finally removes them so other tests get the normal home.
        JSONObject home = TestServer.start().site().content().getJSONObject("home");
        home.put("webMode", mode).put("webUrl", BASE + "/web/Page.aspx");
        try {
            // Clears the static login before main starts; it stays null afterward.
            AppConfig.loginStr = null;
            main m = Robolectric.buildActivity(main.class).setup().get();
            assertTrue(TestServer.waitFor(() -> shadowOf(m).peekNextStartedActivity() != null));
            return shadowOf(m).getNextStartedActivity();
        } finally {
            home.remove("webMode");
            home.remove("webUrl");
        }
    }

    /** What a link of the page (by its text) points at, resolved as the web view would. */
    private static String link(String pageUrl, String text) throws Exception {
        String html;
        try (InputStream in = new URL(pageUrl).openStream()) {
            html = new String(in.readAllBytes(), "UTF-8");
        }
        // The text goes into the pattern unescaped, so it must hold no regex metacharacters, and
        // the href must be followed directly by a quote, ">", the text and "<".
        Matcher m = Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(html);
        assertTrue(text, m.find());
        // An href with a colon already has a scheme and is kept; any other is resolved against the
        // page URL, so "a.html" on BASE/web/Page.aspx becomes BASE/web/a.html.
        return m.group(1).contains(":") ? m.group(1) : new URL(new URL(pageUrl), m.group(1)).toString();
    }

    /** Loads the address the way the web view does: page finished, then in the history. */
    private static void load(WebView wv, String url) {
        // The success callbacks and the history entry come first, then loadUrl and an idle so
        // posted work runs, and only then doUpdateVisitedHistory, which the tests see as one more
        // entry in the activity's history per load.
        shadowOf(wv).performSuccessfulPageLoadClientCallbacks();
        shadowOf(wv).pushEntryToHistory(url);
        wv.loadUrl(url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(wv).getWebViewClient().doUpdateVisitedHistory(wv, url, false);
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling runs what the button posts, such as starting an activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Null when no dialog has shown since the last reset.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private HtmlModeActivity browser() throws Exception {
        Intent intent = startAsWebApp("html");
        assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
        HtmlModeActivity a = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
        // Reset after setup drops dialogs left from main or earlier tests.
        ShadowAlertDialog.reset();
        load(a.webView, intent.getStringExtra("Url"));
        return a;
    }

    @Test
    public void webAppOpensInBrowserAndPageTitleBecomesScreenTitle() throws Exception {
        HtmlModeActivity a = browser();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals(BASE + "/web/Page.aspx", web.getLastLoadedUrl());
        assertEquals(a.webView.getTitle(), a.getTitle().toString());
        assertEquals(a.webView.getTitle(), ((TextView) a.findViewById(R.id.html_title)).getText().toString());
        assertEquals(1, a.history.size());
    }

    @Test
    public void followLinkBackForwardReloadAndExitQuestion() throws Exception {
        HtmlModeActivity a = browser();
        String about = link(BASE + "/web/Page.aspx", "关于本店");
        // false means the WebView loads an ordinary link itself; load then makes it the second
        // history entry.
        assertFalse(web(a).getWebViewClient().shouldOverrideUrlLoading(a.webView, about));
        load(a.webView, about);
        assertEquals(2, a.history.size());
        a.findViewById(R.id.html_back).performClick();
        assertEquals(1, web(a).getGoBackInvocations());
        a.findViewById(R.id.html_forward).performClick();
        assertEquals(1, web(a).getGoForwardInvocations());
        a.findViewById(R.id.html_reload).performClick();
        assertEquals(1, web(a).getReloadInvocations());
        a.webView.goBack();
        // After goBack the back key asks to exit; the negative button leaves RESULT_CANCELED and
        // the activity open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.exit_confirm), shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertFalse(a.isFinishing());
    }

    private static ShadowWebView web(HtmlModeActivity a) {
        return shadowOf(a.webView);
    }

    @Test
    public void actionGroupLinkRunsItsActions() throws Exception {
        HtmlModeActivity a = browser();
        String group = link(BASE + "/web/Page.aspx", "订餐电话");
        // true means the app handles the link itself; this one starts a dial intent with its
        // number.
        assertTrue(web(a).getWebViewClient().shouldOverrideUrlLoading(a.webView, group));
        assertTrue(TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals("tel:4008005678", shadowOf(a).getNextStartedActivity().getData().toString());
        String items = link(BASE + "/web/Page.aspx", "联系我们");
        // This link is handled in-app too, but shows a three-item list dialog instead of starting
        // an activity.
        assertTrue(web(a).getWebViewClient().shouldOverrideUrlLoading(a.webView, items));
        assertTrue(TestServer.waitFor(() -> dialog() != null && dialog().getListView() != null));
        assertEquals(3, dialog().getListView().getAdapter().getCount());
    }

    @Test
    public void downloadAsksThenOpensAndAlertAndErrorShow() throws Exception {
        HtmlModeActivity a = browser();
        String file = link(BASE + "/web/Page.aspx", "下载本周海报");
        // The listener asks first; only the positive button starts ACTION_VIEW on the file URL.
        web(a).getDownloadListener().onDownloadStart(file, "", "", "image/png", 100);
        assertEquals(a.getString(R.string.DownloadAlert), shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file, view.getDataString());

        JsResult js = new JsResult(null);
        // The alert is handled and shown in a dialog, and the JsResult is cancelled at once, so
        // the page's alert call does not wait on the dialog.
        assertTrue(web(a).getWebChromeClient().onJsAlert(a.webView, BASE, "营业时间", js));
        assertEquals("营业时间", shadowOf(dialog()).getMessage().toString());
        assertTrue(((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(js)).wasCancelled());

        // The description follows the prefix in the toast.
        web(a).getWebViewClient().onReceivedError(a.webView, -2, "net::ERR_NAME_NOT_RESOLVED", BASE);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("页面出错: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageInsideBaseActivity() throws Exception {
        TestServer.start();
        main m = Robolectric.buildActivity(main.class).setup().get();
        ActionItem other = new ActionItem();
        other.type = 14;
        other.title = "淘宝";
        // Type 14 for a package that is not installed opens BaseActivity, whose InnerWebView loads
        // Page.aspx with the sourceId as SourceID.
        other.actionParam = "&PackageID=com.taobao.taobao";
        other.sourceId = "about";
        ActionDispatcher.runAction(m, other, null);
        Intent intent = shadowOf(m).getNextStartedActivity();
        BaseActivity b = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        InnerWebView inner = (InnerWebView) b.contentLayout.getChildAt(0);
        WebView wv = InnerWebView.getWebView(inner);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(BASE + "/web/Page.aspx?SourceID=about"));
        load(wv, shadowOf(wv).getLastLoadedUrl());
        // The screen title follows the page title once the load callbacks run.
        assertEquals(wv.getTitle(), b.getTitle().toString());

        Uri[][] picked = new Uri[1][];
        // Only getAcceptTypes and getMode carry values; the rest return nothing.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // The chooser is started for result with request code 1, and the data URI of the returned
        // intent reaches the callback, stored through an array because the lambda cannot assign a
        // local.
        shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, uris -> picked[0] = uris, params);
        ShadowActivity.IntentForResult chooser = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(b).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertEquals("file:///sdcard/a.png", picked[0][0].toString());

        // The inner back button finishes the host activity.
        inner.findViewById(R.id.inner_back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void phoneGapAsksBeforeLeaving() throws Exception {
        // With webMode "phonegap" main starts PhoneGap; the back key asks before leaving, and the
        // negative button keeps it open.
        Intent intent = startAsWebApp("phonegap");
        PhoneGap p = Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
        assertFalse(p.isFinishing());
    }
}
