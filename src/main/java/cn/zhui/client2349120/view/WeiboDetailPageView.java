/*
 * Shows one post's HTML in a WebView that fills the layout. The constructor builds nothing, so a()
 * must run first: it creates the web view and the progress dialog that showError and showContent
 * use. When no successful page is passed in, a() shows the progress dialog and starts
 * WeiboDetailLoader on a new thread. The loader is given this view, and the static accessors
 * expose its private state to classes in other packages.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.HtmlResult;
import unnamed.ShareInfo;
import unnamed.WeiboDetailLoader;

/** A Weibo post: its HTML in a web view, reloaded by WeiboDetailLoader on retry. */
public class WeiboDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ShareInfo pageResult;
    /**
     * Bound to the main looper explicitly, so showContent may be called from the loader's
     * background thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * showError sets this to false; apart from that it changes only through setLoading.
     */
    private boolean loading;
    private ProgressDialog progressDialog;
    /**
     * One Runnable is reused for every load; each start runs it on a fresh Thread.
     */
    private final Runnable loadTask = new WeiboDetailLoader(this);
    private WebView webView;

    public WeiboDetailPageView(Context context) {
        super(context);
    }

    /** Shows the loaded page, or loads it when none came. */
    public void a(BaseActivity activity, ActionItem item, ShareInfo page) {
        this.activity = activity;
        this.item = item;
        this.pageResult = page;
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_waiting));
        // A page counts as ready only when its result reports success; a null or failed page
        // triggers a load instead.
        if (page != null && page.result.success) {
            showContent(this, activity, page.content);
        } else {
            progressDialog.show();
            new Thread(loadTask).start();
        }
    }

    /** A failed status: its message, with retry. */
    public void showError(Activity activity, HtmlResult result) {
        // This method touches dialogs, so it has to run on the main thread.
        loading = false;
        progressDialog.dismiss();
        new AlertDialog.Builder(activity).setMessage(result.message)
                .setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry repeats the same steps a() takes for a first load: show the
                        // progress dialog, then run loadTask on a new thread.
                        progressDialog.show();
                        new Thread(loadTask).start();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    public static void showContent(final WeiboDetailPageView v, Activity activity, final String content) {
        // activity is not used. The work is posted so that the WebView is only touched on the main
        // thread, with empty base and history URLs and the content given as UTF-8 HTML.
        v.uiHandler.post(new Runnable() {
            public void run() {
                v.webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
            }
        });
    }

    public static Activity getActivity(WeiboDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getDetailItem(WeiboDetailPageView v) {
        return v.item;
    }

    public static ShareInfo getPageResult(WeiboDetailPageView v) {
        return v.pageResult;
    }

    public static void setPageResult(WeiboDetailPageView v, ShareInfo page) {
        v.pageResult = page;
    }

    public static Handler getUiHandler(WeiboDetailPageView v) {
        return v.uiHandler;
    }

    public static boolean isLoading(WeiboDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(WeiboDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static ProgressDialog getProgressDialog(WeiboDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadTask(WeiboDetailPageView v) {
        return v.loadTask;
    }
}
