/*
 * Hosts a web page inside the activity and loads the given URL only after the layout is inflated
 * and every listener is attached. The web view's clients and the button listeners are separate
 * classes that reach this view's private state through the static getters and setters. The title
 * they store feeds getTitleItems, whose list TitleBar.refresh turns into the activity's title.
 * Page progress hides the progress view and reveals the bottom bar at 100 percent. The floating
 * buttons keep their touch state in lastTouchY, touchDown and dragged, and floatShow brings back
 * the hidden floating buttons.
 */
package cn.zhui.client2349120.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Stack;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;
import unnamed.InnerWebViewTouchListener;
import unnamed.WebViewBackClickListener;
import unnamed.WebViewChromeClient;
import unnamed.WebViewDownloadListener;
import unnamed.WebViewDragTouchListener;
import unnamed.WebViewForwardClickListener;
import unnamed.WebViewHolder;
import unnamed.WebViewReloadClickListener;
import unnamed.WebViewSlideTouchListener;

/**
 * A web page inside BaseActivity: the page, a bar with back, forward and reload, and floating back
 * and hide buttons that can be dragged up and down. The page's title becomes the screen's title.
 */
public class InnerWebView extends FrameLayout {
    public float downX;
    public float lastX;
    private final BaseActivity activity;
    private final ActionItem item;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private final Handler handler = new Handler();
    private final Stack<HistoryEntry> history = new Stack<HistoryEntry>();
    private final TitleBar titleBar;
    private final WebView webView;
    private final ImageView backNav;
    private final View progress;
    private final View webContainer;
    private final View bottomBar;
    private final View floatBack;
    private final View floatHide;
    private final View floatShow;
    /**
     * Starts empty, which makes the title bar fall back to the action's title until a page title
     * is stored.
     */
    private String title = "";
    private int lastTouchY;
    private boolean touchDown;
    private boolean dragged;
    /**
     * The pending file-input callback, stored and read by the companion classes through the static
     * accessors.
     */
    private ValueCallback uploadCallback;

    /** Shows the page's title as the screen's title, or the action's title while there is none. */
    public static final class TitleBar {
        private final InnerWebView view;

        TitleBar(InnerWebView view) {
            this.view = view;
        }

        /**
         * The second argument is ignored. An empty list or an empty first entry selects the
         * action's title, e.g. ["News"] shows News while [""] shows the item's title.
         */
        public void refresh(ArrayList<String> items, Object unused) {
            String text = items.isEmpty() || items.get(0).length() == 0 ? view.item.title : items.get(0);
            view.activity.showTitle(text, null);
        }
    }

    public InnerWebView(BaseActivity activity, ActionItem item, String url) {
        super(activity);
        this.activity = activity;
        this.item = item;
        // Inflation must come first, because every findViewById below reads views that it adds to
        // this layout.
        LayoutInflater.from(activity).inflate(R.layout.inner_web_view, this);
        new WebViewHolder(this);
        titleBar = new TitleBar(this);
        webView = (WebView) findViewById(R.id.inner_webview);
        backNav = (ImageView) findViewById(R.id.inner_back);
        progress = findViewById(R.id.inner_progress);
        webContainer = findViewById(R.id.inner_web_container);
        bottomBar = findViewById(R.id.inner_bottom_bar);
        floatBack = findViewById(R.id.inner_float_back);
        floatHide = findViewById(R.id.inner_float_hide);
        floatShow = findViewById(R.id.inner_float_show);
        webView.getSettings().setJavaScriptEnabled(true);
        // Network images start blocked, so the page draws without remote pictures.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new InnerWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this, new WebChromeClient() {
            public void onProgressChanged(WebView v, int percent) {
                // Only a finished load at 100 percent changes the views: the progress view goes
                // and the bottom bar appears, and lower percentages do nothing.
                if (percent == 100) {
                    progress.setVisibility(View.GONE);
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        }));
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.setOnTouchListener(new InnerWebViewTouchListener(this, item));
        backNav.setOnClickListener(new WebViewBackClickListener(this));
        findViewById(R.id.inner_forward).setOnClickListener(new WebViewForwardClickListener(this));
        findViewById(R.id.inner_reload).setOnClickListener(new WebViewReloadClickListener(this));
        floatBack.setOnTouchListener(new WebViewDragTouchListener(this));
        floatHide.setOnTouchListener(new WebViewSlideTouchListener(this, item));
        floatShow.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Swaps the single show button back for the floating back and hide buttons.
                floatShow.setVisibility(View.GONE);
                floatBack.setVisibility(View.VISIBLE);
                floatHide.setVisibility(View.VISIBLE);
            }
        });
        // Loading starts last, so the first page events already find the clients and listeners in
        // place.
        webView.loadUrl(url);
    }

    public static BaseActivity getHostActivity(InnerWebView v) {
        return v.activity;
    }

    public static WebView getWebView(InnerWebView v) {
        return v.webView;
    }

    public static Stack<HistoryEntry> getHistory(InnerWebView v) {
        return v.history;
    }

    public static Handler getHandler(InnerWebView v) {
        return v.handler;
    }

    public static String getTitle(InnerWebView v) {
        return v.title;
    }

    public static void setTitle(InnerWebView v, String title) {
        v.title = title;
    }

    /** The back button's image: dark while there is a page to go to, light otherwise. */
    public static ImageView getBackNavImage(InnerWebView v) {
        return v.backNav;
    }

    public static TitleBar getTitleBar(InnerWebView v) {
        return v.titleBar;
    }

    public static ArrayList<String> getTitleItems(InnerWebView v) {
        ArrayList<String> items = new ArrayList<String>();
        // A null title becomes an empty string, which TitleBar.refresh replaces with the action's
        // title.
        items.add(v.title == null ? "" : v.title);
        return items;
    }

    public static View getProgressView(InnerWebView v) {
        return v.progress;
    }

    public static View getWebContainer(InnerWebView v) {
        return v.webContainer;
    }

    public static View getBottomBar(InnerWebView v) {
        return v.bottomBar;
    }

    public static View getFloatBackButton(InnerWebView v) {
        return v.floatBack;
    }

    public static View getFloatHideButton(InnerWebView v) {
        return v.floatHide;
    }

    public static View getFloatShowButton(InnerWebView v) {
        return v.floatShow;
    }

    public static int getLastTouchY(InnerWebView v) {
        return v.lastTouchY;
    }

    public static void setLastTouchY(InnerWebView v, int y) {
        v.lastTouchY = y;
    }

    public static boolean isTouchDown(InnerWebView v) {
        return v.touchDown;
    }

    public static void setTouchDown(InnerWebView v, boolean down) {
        v.touchDown = down;
    }

    public static boolean isDragged(InnerWebView v) {
        return v.dragged;
    }

    public static void setDragged(InnerWebView v, boolean dragged) {
        v.dragged = dragged;
    }

    /** The lowest bottom edge a floating button may be dragged to. */
    public static int getMaxBottom(InnerWebView v) {
        return v.getHeight();
    }

    public static ValueCallback getUploadCallback(InnerWebView v) {
        return v.uploadCallback;
    }

    public static void setUploadCallback(InnerWebView v, ValueCallback callback) {
        v.uploadCallback = callback;
    }
}
