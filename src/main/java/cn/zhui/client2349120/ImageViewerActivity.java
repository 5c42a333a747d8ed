/*
 * Shows an item's pictures in a web view that ImageLoadTask fills from the SourceID extra, plus a
 * retry view for failed loads, a close view and a two-button grid. Controller is the shared hub:
 * the touch listeners call onInteraction, the retry listener calls retry, and its run hides the
 * controls again. The static getters let the helper classes reach the private web view, retry view
 * and id. The hide timer lives on the activity's handler, so each new touch restarts it rather
 * than stacking another one.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CloseActivityClickListener;
import unnamed.ErrorWebViewClient;
import unnamed.ImageGridAdapter;
import unnamed.ImageLoadTask;
import unnamed.ProgressWebChromeClient;
import unnamed.RetryClickListener;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;

/**
 * The pictures of an item (extra SourceID: an album id or a picture's address) in a web view,
 * with close, and a bottom grid (home, reload) that shows while the user touches the pictures.
 */
public class ImageViewerActivity extends Activity {
    /**
     * Public and final so listeners built with this activity can call it; as an inner class it
     * reads the activity's fields directly.
     */
    public final Controller controller = new Controller();
    private final Handler handler = new Handler();
    private String sourceId;
    private WebView webView;
    private View retryView;
    private View closeView;
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        sourceId = getIntent().getStringExtra("SourceID");
        webView = (WebView) findViewById(R.id.viewer_web);
        retryView = findViewById(R.id.viewer_retry);
        closeView = findViewById(R.id.viewer_close);
        grid = (GridView) findViewById(R.id.viewer_grid);
        webView.setWebViewClient(new ErrorWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setOnTouchListener(new ViewerFocusTouchListener(this));
        grid.setOnTouchListener(new ViewerTouchListener(this));
        retryView.setOnClickListener(new RetryClickListener(this));
        closeView.setOnClickListener(new CloseActivityClickListener(this));
        ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();
        // Each button is an ActionItem with only its type set; the adapter builds the grid cells
        // from this list in order.
        for (int type : new int[] {100, 105}) {
            ActionItem button = new ActionItem();
            button.type = type;
            buttons.add(button);
        }
        grid.setAdapter(new ImageGridAdapter(this, this, buttons));
        // Loading starts at once, and the controls are shown and scheduled to hide after 5 s, as
        // if the user had just touched the screen.
        new ImageLoadTask(this, sourceId).execute();
        controller.onInteraction();
    }

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }

    public static WebView getWebView(ImageViewerActivity activity) {
        return activity.webView;
    }

    public static View getRetryView(ImageViewerActivity activity) {
        return activity.retryView;
    }

    /** Reloads after a failure; shows the buttons on touch and hides them 5 s after the last. */
    public final class Controller implements Runnable {
        public void retry() {
            // The retry view is taken away before the new load starts, so it is out of the way
            // while that load runs.
            retryView.setVisibility(View.GONE);
            new ImageLoadTask(ImageViewerActivity.this, sourceId).execute();
        }

        public void onInteraction() {
            grid.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            // Removing the pending hide first means only the latest touch counts: touches at 0 s
            // and 3 s hide the controls at 8 s, not at 5 s.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 5000);
        }

        public void run() {
            grid.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }
    }
}
