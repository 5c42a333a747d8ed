package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Stack;

import unnamed.CancelDialogListener;
import unnamed.DragTouchListener;
import unnamed.ExitDialogListener;
import unnamed.ForwardClickListener;
import unnamed.GoBackClickListener;
import unnamed.GoBackOrExitClickListener;
import unnamed.HistoryEntry;
import unnamed.HtmlModeChromeClient;
import unnamed.HtmlModeDownloadListener;
import unnamed.HtmlModeDragListener;
import unnamed.HtmlModeSupport;
import unnamed.HtmlModeTapListener;
import unnamed.HtmlWebViewClient;
import unnamed.ReloadClickListener;

/**
 * The site as a whole-screen browser (extras "Url", optional "Title", "AutoHide"): a toolbar with
 * back, forward and reload that hides on touching the page, two floating buttons (back, toolbar)
 * that can be dragged up and down, and the exit question when going back from the first page.
 */
public class HtmlModeActivity extends Activity {
    public WebView webView;
    public final Handler handler = new Handler();
    public final Stack<HistoryEntry> history = new Stack<HistoryEntry>();
    public final PageState state = new PageState();
    public final BarState barState = new BarState();
    public String pageTitle;
    private View container;
    private View toolbar;
    private View floatBack;
    private View floatToggle;
    private TextView titleView;
    private int touchStartY;
    private boolean dragging;
    private boolean moved;
    private ValueCallback fileCallback;

    /** Whether the title was given by the starter, so the pages' titles don't replace it. */
    public static final class PageState {
        public boolean titleSet;
    }

    /** Whether touching the page hides the toolbar. */
    public static final class BarState {
        public boolean autoHide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        new HtmlModeSupport(this);
        container = findViewById(R.id.html_container);
        toolbar = findViewById(R.id.html_toolbar);
        floatBack = findViewById(R.id.html_float_back);
        floatToggle = findViewById(R.id.html_float_toggle);
        titleView = (TextView) findViewById(R.id.html_title);
        webView = (WebView) findViewById(R.id.html_webview);
        barState.autoHide = getIntent().getBooleanExtra("AutoHide", true);
        String title = getIntent().getStringExtra("Title");
        if (title != null) {
            state.titleSet = true;
            setTitle(title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new HtmlWebViewClient(this));
        webView.setWebChromeClient(new HtmlModeChromeClient(this, new WebChromeClient()));
        webView.setDownloadListener(new HtmlModeDownloadListener(this));
        webView.setOnTouchListener(new HtmlModeTapListener(this));
        floatBack.setOnTouchListener(new DragTouchListener(this));
        floatToggle.setOnTouchListener(new HtmlModeDragListener(this));
        findViewById(R.id.html_home).setOnClickListener(new GoBackOrExitClickListener(this));
        findViewById(R.id.html_back).setOnClickListener(new GoBackClickListener(this));
        findViewById(R.id.html_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.html_reload).setOnClickListener(new ReloadClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        titleView.setText(title);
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
                    .setPositiveButton(R.string.ok, new ExitDialogListener(this))
                    .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
        }
        return true;
    }

    /** The file a page's file input asked for (request 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && fileCallback != null) {
            fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            fileCallback = null;
        }
    }

    public static View getToolbar(HtmlModeActivity a) {
        return a.toolbar;
    }

    /** The floating back button. */
    public static View getDragPanel(HtmlModeActivity a) {
        return a.floatBack;
    }

    /** The floating toolbar button, shown with the back button while the toolbar is hidden. */
    public static View getFooter(HtmlModeActivity a) {
        return a.floatToggle;
    }

    /** The button dragged along with the floating back button. */
    public static View getOtherView(HtmlModeActivity a) {
        return a.floatToggle;
    }

    /** The lowest bottom edge a floating button may be dragged to. */
    public static int getMaxBottom(HtmlModeActivity a) {
        return a.container.getHeight();
    }

    public static int getTouchStartY(HtmlModeActivity a) {
        return a.touchStartY;
    }

    public static void setTouchStartY(HtmlModeActivity a, int y) {
        a.touchStartY = y;
    }

    /** Whether a finger is down on a floating button. */
    public static boolean isDragEnabled(HtmlModeActivity a) {
        return a.dragging;
    }

    public static void setDragging(HtmlModeActivity a, boolean dragging) {
        a.dragging = dragging;
    }

    /** Whether the floating button was moved since the finger went down. */
    public static boolean isDragMode(HtmlModeActivity a) {
        return a.moved;
    }

    public static void setMoved(HtmlModeActivity a, boolean moved) {
        a.moved = moved;
    }

    public static ValueCallback getFileCallback(HtmlModeActivity a) {
        return a.fileCallback;
    }

    public static void setFileCallback(HtmlModeActivity a, ValueCallback callback) {
        a.fileCallback = callback;
    }
}
