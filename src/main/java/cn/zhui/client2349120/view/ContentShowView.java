/*
 * Shows one article's HTML in a web view framed by a title bar and a bottom bar, and fetches it
 * again when settings or paging change. After construction, a must run first: it builds the bars
 * and the web view, points the host activity's menu, resume and activity-result hooks at this
 * view, and shows the page passed in. Reloads go through load, which asks DataLoader for the page
 * on the calling thread and posts the outcome to the main-thread handler. There, show applies the
 * "htmlshow" preferences to the HTML before handing it to the web view. The many static accessors
 * give the companion listeners and clients access to the private state.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.CloseMenuListener;
import unnamed.ContentChromeClient;
import unnamed.ContentDownloadListener;
import unnamed.ContentRefreshCallback;
import unnamed.ContentShowMenuHandler;
import unnamed.ContentShowViewActionClickListener;
import unnamed.ContentShowViewDragTouchListener;
import unnamed.ContentShowViewSwipeTouchListener;
import unnamed.ContentShowViewToggleClickListener;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DataLoader;
import unnamed.HistoryEntry;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.ShareClickListener;
import unnamed.ShareInfo;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;

/**
 * An article: its HTML in a web view under a title bar (share, actions), with a bottom bar (back,
 * bars toggle) and the options menu of prefs "htmlshow": night mode, no-optimize, images, text size.
 */
public class ContentShowView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ShareInfo page;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whatever thread
     * load runs on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private View topBar, bottomBar, toolBar, barView, swipeView, actionView, loadingView;
    private ImageView backButton, shareButton;
    /**
     * The web page's pending file-input callback; it is held until the activity returns a result
     * with request code 1, then cleared.
     */
    private ValueCallback uploadCallback;
    private final Stack<HistoryEntry> history = new Stack<HistoryEntry>();
    private final List<String> backList = new ArrayList<String>();
    private boolean recordHistory, dragging, moved, busy;
    /**
     * pageNo starts at 1 and is sent to the loader with every load; reloadContent changes it.
     */
    private int dragStartY, pageNo = 1;
    private float touchStartX, touchMoveX;
    /**
     * refreshUrl and refreshData start empty, which makes refreshTask rebuild the page from
     * actionParam alone; htmlContent holds the HTML last given to the web view, after images were
     * stripped or night colours added.
     */
    private String htmlContent = "", refreshUrl = "", refreshData = "";
    /**
     * Null until fillMenu runs; from then on setShareEnabled keeps it in step with the share
     * button.
     */
    private MenuItem shareItem;

    /** Reloads the page with the current "htmlshow" settings and shows it. */
    public final Runnable loadTask = new Runnable() {
        public void run() {
            // Runs load on the calling thread; the UI work inside load is posted to the main
            // thread, so this task may run off it.
            load(item.actionParam);
        }
    };

    /** Loads the page again with the data of the last refresh link. */
    public final Runnable refreshTask = new Runnable() {
        public void run() {
            // A non-empty refresh link takes precedence: the web view loads it, through a post
            // because WebView calls belong on the UI thread. Otherwise the page is fetched again
            // with refreshData appended, e.g. actionParam "a=1" and refreshData "&p=2" ask for
            // "a=1&p=2".
            if (!refreshUrl.equals("")) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        webView.loadUrl(refreshUrl);
                    }
                });
            } else {
                load(item.actionParam + refreshData);
            }
        }
    };

    public ContentShowView(Context context) {
        super(context);
        // Vertical, so the bars, progress bar and web view added later stack from top to bottom.
        setOrientation(VERTICAL);
    }

    /**
     * Must be called once before any other method, because every view field is created here, and
     * the show call at the end needs webView and loadingView. Children are added in screen order:
     * title bar, progress bar, web view, bottom bar, then the hidden tool bar.
     */
    public void a(BaseActivity activity, ActionItem item, ShareInfo page) {
        this.activity = activity;
        this.item = item;
        this.page = page;
        LinearLayout top = new LinearLayout(activity);
        topBar = top;
        addView(top);
        TextView title = new TextView(activity);
        title.setText(page.title);
        // Width 0 with weight 1 lets the title take the space left over, which pushes the share
        // and actions buttons to the right edge.
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareButton = new ImageView(activity);
        shareButton.setImageResource(R.drawable.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this, item, page));
        top.addView(shareButton);
        TextView actions = new TextView(activity);
        actions.setText(R.string.content_actions);
        actions.setOnClickListener(new ContentShowViewActionClickListener(this));
        top.addView(actions);
        loadingView = new ProgressBar(activity);
        addView(loadingView);
        webView = new WebView(activity);
        webView.setWebViewClient(new ContentWebViewClient(this, page));
        webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new ContentDownloadListener(this));
        if (activity.pager != null) {
            // the bars show on touch, and a right swipe at the left edge goes to the tabs
            webView.setOnTouchListener(new ContentTouchListener(this, item));
        }
        // Height 0 with weight 1 gives the web view all the height the bars leave.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bottom = new LinearLayout(activity);
        bottomBar = bottom;
        addView(bottom);
        backButton = new ImageView(activity);
        backButton.setImageResource(R.drawable.return_back_light);
        backButton.setOnTouchListener(new ContentShowViewDragTouchListener(this));
        bottom.addView(backButton);
        // barView, swipeView and actionView are other names for the back button, the toggle and
        // the tool bar, read by the listeners through the static getters.
        barView = backButton;
        TextView toggle = new TextView(activity);
        toggle.setText(R.string.content_more);
        toggle.setOnClickListener(new ContentShowViewToggleClickListener(this));
        toggle.setOnTouchListener(new ContentShowViewSwipeTouchListener(this, item));
        bottom.addView(toggle);
        swipeView = toggle;
        toolBar = new LinearLayout(activity);
        toolBar.setVisibility(GONE);
        addView(toolBar);
        actionView = toolBar;
        // These three assignments replace whatever hooks the activity held, so the view set up
        // most recently receives the menus, resumes and activity results.
        activity.contentMenu = new ContentShowMenuHandler(this);
        activity.resumeListener = new ContentRefreshCallback(this);
        activity.activityResultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // the page's file input gets the chosen file, or null when none was chosen
                if (requestCode == 1 && uploadCallback != null) {
                    uploadCallback.onReceiveValue(data != null && resultCode == Activity.RESULT_OK ? data.getData() : null);
                    // Clearing the callback after use means a later result with the same request
                    // code reaches no stale callback.
                    uploadCallback = null;
                }
            }
        };
        show(page);
    }

    private void load(String param) {
        // busy stays true for the whole fetch; isDraggable reads it to refuse a drag while a load
        // is under way.
        busy = true;
        try {
            // The page is requested at the screen width less 40, e.g. 480 gives 440; a computed
            // width of exactly 0 is sent as 280.
            int width = activity.screenWidth - 40;
            final ShareInfo p = DataLoader.loadHtmlPage(activity, item.zid, item.actionId, item.sourceId,
                    param, pageNo, prefs().getInt("NoOptimize", 0), "", "", width == 0 ? 280 : width, item, false);
            uiHandler.post(new Runnable() {
                public void run() {
                    // On success only the content of the page being shown is replaced, so its
                    // title, URL and actions stay the ones given to a.
                    if (p.result.success) {
                        page.content = p.content;
                        show(page);
                    } else {
                        // On failure the spinner is completed and the server's own actions are
                        // offered instead.
                        activity.completeLoading(loadingView);
                        ActionDispatcher.showActionChooser(activity, p.result.actions, null);
                    }
                }
            });
        } catch (final Exception e) {
            // Any exception from the fetch ends the spinner and shows the exception's message
            // under the loading-error title.
            uiHandler.post(new Runnable() {
                public void run() {
                    activity.completeLoading(loadingView);
                    new AlertDialog.Builder(activity).setTitle(R.string.ooo_loading_error)
                            .setMessage(e.getMessage()).show();
                }
            });
        }
        busy = false;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    }

    /** The page's HTML as the settings want it: images dropped, night colours. */
    private void show(ShareInfo p) {
        String html = p.content;
        // ShowImg defaults to 1, so images stay unless the setting was turned off. The pattern
        // drops whole img tags, e.g. "<p><img src=a.png>x</p>" becomes "<p>x</p>".
        if (prefs().getInt("ShowImg", 1) == 0) {
            html = html.replaceAll("<img[^>]*>", "");
        }
        // Night mode wraps the whole page in a black div with grey text instead of changing the
        // web view itself.
        if (prefs().getBoolean("NightMode", false)) {
            html = "<div style=\"background:#000000;color:#aaaaaa\">" + html + "</div>";
        }
        htmlContent = html;
        webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", "");
        // refresh runs after every load so the text zoom follows the stored setting, and the
        // spinner is completed last.
        refresh();
        activity.completeLoading(loadingView);
    }

    /** Applies the stored text size. */
    public void refresh() {
        // The preference stores a TextAppearance style id. Small maps to 85 percent zoom and Large
        // to 130; Medium, which is the default, or any other value gives 100.
        int size = prefs().getInt("txtSize", android.R.style.TextAppearance_Medium);
        webView.getSettings().setTextZoom(size == android.R.style.TextAppearance_Small ? 85
                : size == android.R.style.TextAppearance_Large ? 130 : 100);
    }

    public void setShareEnabled(boolean enabled) {
        shareButton.setEnabled(enabled);
        // The menu item may not exist yet, but the button is always updated.
        if (shareItem != null) {
            shareItem.setEnabled(enabled);
        }
    }

    public void showActions() {
        ActionDispatcher.showActionChooser(activity, page.actions, null);
    }

    /** Shows or hides the title and bottom bars. */
    public void toggleView() {
        // Both bars follow the top bar's state, so they always show or hide together.
        int show = topBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
        topBar.setVisibility(show);
        bottomBar.setVisibility(show);
    }

    public void goBack() {
        // Drops the newest history entry, if there is one, before moving back.
        if (!history.isEmpty()) {
            history.pop();
        }
        // When the web view has no earlier page, the article's own HTML is shown again with the
        // current settings.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            show(page);
        }
    }

    public static void fillMenu(final ContentShowView v, Menu menu) {
        // Cleared first so that refilling the menu adds no duplicate items; each toggle's label is
        // picked from the value stored right now.
        menu.clear();
        SharedPreferences sp = v.prefs();
        menu.add(sp.getBoolean("NightMode", false) ? R.string.ooo_end_night_mode : R.string.ooo_begin_night_mode)
                .setOnMenuItemClickListener(new NightModeMenuListener(v));
        menu.add(sp.getInt("NoOptimize", 0) == 0 ? R.string.ooo_off_no_optimize : R.string.ooo_on_no_optimize)
                .setOnMenuItemClickListener(new NoOptimizeMenuListener(v));
        menu.add(sp.getInt("ShowImg", 1) == 0 ? R.string.ooo_hide_image : R.string.ooo_show_image)
                .setOnMenuItemClickListener(new ShowImageMenuListener(v));
        menu.add(R.string.content_text_size).setOnMenuItemClickListener(new TextSizeMenuListener(v));
        // Kept so setShareEnabled can enable or disable it; clicking it acts as a click on the
        // share button.
        v.shareItem = menu.add(R.string.content_share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem mi) {
                v.shareButton.performClick();
                return true;
            }
        });
        menu.add(R.string.dialog_close).setOnMenuItemClickListener(new CloseMenuListener(v));
    }

    /** Shows the loading view for a reload of the given page. */
    public static void reloadContent(ContentShowView v, int page) {
        v.pageNo = page;
        // load sends pageNo to the loader, so the next run of loadTask fetches this page; this
        // method starts no load itself.
        v.loadingView.setVisibility(VISIBLE);
    }

    public static String getContentUrl(ContentShowView v) {
        return v.page.url;
    }

    public static BaseActivity getActivity(ContentShowView v) {
        return v.activity;
    }

    public static ValueCallback getUploadCallback(ContentShowView v) {
        return v.uploadCallback;
    }

    public static void setUploadCallback(ContentShowView v, ValueCallback callback) {
        v.uploadCallback = callback;
    }

    public static View getLoadingView(ContentShowView v) {
        return v.loadingView;
    }

    public static int getDragStartY(ContentShowView v) {
        return v.dragStartY;
    }

    public static void setDragStartY(ContentShowView v, int y) {
        v.dragStartY = y;
    }

    public static void setDragging(ContentShowView v, boolean dragging) {
        v.dragging = dragging;
    }

    public static void setMoved(ContentShowView v, boolean moved) {
        v.moved = moved;
    }

    public static boolean isBusy(ContentShowView v) {
        return v.busy;
    }

    public static boolean isDraggable(ContentShowView v) {
        // A drag counts only while one is in progress and no load is running.
        return v.dragging && !v.busy;
    }

    public static int getMaxBottom(ContentShowView v) {
        // The view's current height, which is 0 before the first layout pass.
        return v.getHeight();
    }

    public static View getBarView(ContentShowView v) {
        return v.barView;
    }

    public static View getSwipeView(ContentShowView v) {
        return v.swipeView;
    }

    public static View getActionView(ContentShowView v) {
        return v.actionView;
    }

    public static Stack<HistoryEntry> getHistoryStack(ContentShowView v) {
        return v.history;
    }

    public static View getTopBar(ContentShowView v) {
        return v.topBar;
    }

    public static View getBottomBar(ContentShowView v) {
        return v.bottomBar;
    }

    public static View getToolBar(ContentShowView v) {
        return v.toolBar;
    }

    public static float getTouchStartX(ContentShowView v) {
        return v.touchStartX;
    }

    public static void setTouchStartX(ContentShowView v, float x) {
        v.touchStartX = x;
    }

    public static float getTouchMoveX(ContentShowView v) {
        return v.touchMoveX;
    }

    public static void setTouchMoveX(ContentShowView v, float x) {
        v.touchMoveX = x;
    }

    public static Handler getUiHandler(ContentShowView v) {
        return v.uiHandler;
    }

    public static List<String> getBackList(ContentShowView v) {
        return v.backList;
    }

    public static boolean isRecordHistory(ContentShowView v) {
        return v.recordHistory;
    }

    public static void setRecordHistory(ContentShowView v, boolean record) {
        v.recordHistory = record;
    }

    public static WebView getWebView(ContentShowView v) {
        return v.webView;
    }

    public static ImageView getBackButton(ContentShowView v) {
        return v.backButton;
    }

    public static void setRefreshUrl(ContentShowView v, String url) {
        v.refreshUrl = url;
    }

    public static void setRefreshData(ContentShowView v, String data) {
        v.refreshData = data;
    }

    public static String getHtmlContent(ContentShowView v) {
        return v.htmlContent;
    }
}
