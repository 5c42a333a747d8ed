/*
 * Shows a module page either as HTML in a web view or as native blocks built by the renderer
 * inside a scroll view. setupPage must be called first. It builds both views and registers the
 * activity's refresh hook. Then it either shows a page that was passed in already loaded, or
 * starts loadRunnable on a new thread behind a progress dialog. The statics let the load and
 * refresh runnables reach the page state, showContent moves display work onto the main-thread
 * handler, and onRefreshComplete applies the title, menu and tabs afterwards.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ModulePageLayout;
import unnamed.ActionItem;
import unnamed.HtmlResult;
import unnamed.LoadResult;
import unnamed.ModuleChoiceClickListener;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshRunnable;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;

/**
 * A module page: the server's HTML in a web view, or native blocks drawn by ModulePageLayout
 * under the page's image bar. Loads itself (module id = the item's pageUrl, else its sourceId;
 * parameters = its actionParam) unless the page came loaded.
 */
public class ModulePageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private LoadResult pageData;
    /**
     * Volatile because both the load thread and the UI thread read and write it.
     */
    private volatile boolean loading;
    /**
     * Bound to the main looper, so anything posted from the load thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    private final Runnable loadRunnable = new ModulePageLoadRunnable(this);
    private final Runnable refreshRunnable = new ModulePageRefreshRunnable(this);
    private LinearLayout contentLayout;
    private ModulePageLayout renderer;
    private WebView webView;

    public ModulePageView(Context context) {
        super(context);
    }

    public void setupPage(BaseActivity activity, ActionItem item, LoadResult page) {
        this.activity = activity;
        this.item = item;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.page_refreshing_info));
        ScrollView scroll = new ScrollView(activity);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(VERTICAL);
        renderer = new ModulePageLayout(activity);
        contentLayout.addView(renderer);
        scroll.addView(contentLayout);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModulePageWebViewClient(this));
        webView.setDownloadListener(new ModulePageDownloadListener(this));
        // Hidden at first; while it is gone it takes no room beside the scroll view in this
        // horizontal layout.
        webView.setVisibility(GONE);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Replaces any refresh hook the activity held, so refreshes reach the page view set up
        // most recently.
        activity.refreshListener = new ModulePageReloadCallback(this);
        if (page != null) {
            pageData = page;
            // A page that was passed in is shown at once on the calling thread, with no load and
            // no spinner.
            refreshRunnable.run();
        } else {
            reloadPage(this);
        }
    }

    /** The server refused the page: its message over a list of its actions and "retry". */
    public void showLoadFailure(BaseActivity activity, HtmlResult result) {
        loading = false;
        progressDialog.dismiss();
        CharSequence[] items = new CharSequence[result.actions.size() + 1];
        for (int i = 0; i < result.actions.size(); i++) {
            items[i] = result.actions.get(i).title;
        }
        // The last slot is retry, or cancel when retry is disabled: two actions give three items,
        // with that choice at index 2.
        items[items.length - 1] = activity.getString(result.retryDisabled ? R.string.cancel : R.string.module_retry);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ModuleChoiceClickListener(this, result, activity, items)).show();
    }

    public static BaseActivity getActivity(ModulePageView mp) {
        return mp.activity;
    }

    public static boolean isLoading(ModulePageView mp) {
        return mp.loading;
    }

    public static void setLoading(ModulePageView mp, boolean loading) {
        mp.loading = loading;
    }

    public static String getModuleId(ModulePageView mp) {
        // An empty pageUrl falls back to sourceId, e.g. pageUrl "" and sourceId "m7" give "m7".
        return mp.item.pageUrl.length() > 0 ? mp.item.pageUrl : mp.item.sourceId;
    }

    public static String getModuleParams(ModulePageView mp) {
        return mp.item.actionParam;
    }

    public static void setPageData(ModulePageView mp, LoadResult page) {
        mp.pageData = page;
    }

    public static LoadResult getPageData(ModulePageView mp) {
        return mp.pageData;
    }

    /** Shows the loaded page; may be called from the loading thread. */
    public static void showContent(ModulePageView mp) {
        mp.handler.post(mp.refreshRunnable);
    }

    /** Runs the load thread's results and errors on the UI thread. */
    public static Handler getResultHandler(ModulePageView mp) {
        return mp.handler;
    }

    public static ProgressDialog getProgressDialog(ModulePageView mp) {
        return mp.progressDialog;
    }

    public static Runnable getLoadRunnable(ModulePageView mp) {
        return mp.loadRunnable;
    }

    public static View getContentLayout(ModulePageView mp) {
        return mp.contentLayout;
    }

    public static WebView getWebView(ModulePageView mp) {
        return mp.webView;
    }

    public static ModulePageLayout getPageRenderer(ModulePageView mp) {
        return mp.renderer;
    }

    /** The page shows: the spinner goes and the title and menu follow the page. */
    public static void onRefreshComplete(ModulePageView mp) {
        // The spinner is dismissed even when no page data exists; in that case the method stops
        // right after.
        mp.progressDialog.dismiss();
        if (mp.pageData == null) {
            return;
        }
        // An empty page title leaves the current screen title in place.
        if (mp.pageData.title.length() > 0) {
            mp.activity.showTitle(mp.pageData.title, null);
        }
        mp.activity.setMenuItems(mp.pageData.menu);
        mp.activity.setTabs(mp.pageData.tabs, mp, mp.pageData.title);
    }

    /** Loads the page again behind the spinner. */
    public static void reloadPage(ModulePageView mp) {
        // The dialog is shown before the thread starts, so it stays up for the whole load; each
        // call starts a new thread.
        mp.progressDialog.show();
        new Thread(mp.loadRunnable).start();
    }
}
