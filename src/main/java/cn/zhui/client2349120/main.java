/*
 * Reads the saved login string at start: with one it loads the home at once; without one it runs
 * device registration and shows the login dialog, and openMainPage later starts the load.
 * startLoading runs loadContent on a worker thread, guarded by loadingContent so only one load
 * runs at a time. The worker posts the progress dialog and the result to the UI handler, then
 * waits on imageLatch (at most ten seconds) before dismissing the progress. The static accessors
 * give outside helpers the handler, views, latch and flags of a given instance.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.AutoRegisterTask;
import unnamed.BannerHost;
import unnamed.CategoryAdapter;
import unnamed.ContentGroup;
import unnamed.DataLoader;
import unnamed.HomeData;
import unnamed.ImageLoader;
import unnamed.ListItemClickListener;
import unnamed.LoginDialogHost;
import unnamed.NotifyHolder;
import unnamed.SettingsStore;
import unnamed.ThumbnailLoadTask;

/**
 * The launcher: registers the device on first start, then loads the home from the server and
 * shows its banner, category grid and group list.
 */
public class main extends Activity {
    /**
     * Set only in onCreate: true when the stored login string is not empty.
     */
    public static boolean isLoggedIn;
    /**
     * The last created instance, so openMainPage can reach the activity from a context that is not
     * it; cleared in onDestroy only while it is still this one.
     */
    private static main current;

    public final ImageLoader imageLoader = new ImageLoader();
    private final Handler handler = new Handler();
    private HomeData pageData;
    /**
     * True from startLoading until loadContent's last post runs on the UI thread, so a request
     * made during a load is dropped.
     */
    private boolean loadingContent;
    /**
     * Made anew for each load. showHome and the error path count it down themselves, except when a
     * banner picture is being fetched; the worker's wait then ends only when it is counted down
     * elsewhere or after ten seconds.
     */
    private CountDownLatch imageLatch;
    private ImageView bannerView;
    private GridView categoryGrid;
    private ListView groupList;
    private ProgressDialog progress;
    private AlertDialog loginDialog;
    private SettingsStore settingsStore;

    /**
     * Removed from the handler in onDestroy, so a pending hide does not touch the view after the
     * activity ends.
     */
    private final Runnable hideBannerRunnable = new Runnable() {
        public void run() {
            bannerView.setVisibility(View.GONE);
        }
    };

    private final Runnable loadContentRunnable = new Runnable() {
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        current = this;
        bannerView = (ImageView) findViewById(R.id.banner);
        categoryGrid = (GridView) findViewById(R.id.category_grid);
        groupList = (ListView) findViewById(R.id.group_list);
        groupList.setOnItemClickListener(new ListItemClickListener(this));
        settingsStore = new SettingsStore(this);
        // An empty default means nothing was saved, which is treated as a first start.
        AppConfig.loginStr = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        isLoggedIn = AppConfig.loginStr.length() > 0;
        if (isLoggedIn) {
            startLoading();
        } else {
            // Registration runs asynchronously while the dialog shows; startLoading dismisses this
            // dialog once loading begins.
            new AutoRegisterTask(this).execute();
            loginDialog = new LoginDialogHost(this).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying RELOAD true reloads; even then, startLoading drops the request
        // if a load is already running.
        if (intent.getBooleanExtra("RELOAD", false)) {
            startLoading();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideBannerRunnable);
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Goes on to the home after the device registered. */
    public static void openMainPage(Context context) {
        // Prefers the context itself when it is this activity, otherwise the last created one;
        // with neither, nothing happens.
        main activity = context instanceof main ? (main) context : current;
        if (activity != null) {
            activity.startLoading();
        }
    }

    private void startLoading() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        // Checked and set on the calling UI thread, so repeated calls start a single worker.
        if (!loadingContent) {
            loadingContent = true;
            new Thread(loadContentRunnable).start();
        }
    }

    /** Runs on a worker thread: loads the home, waits for the banner picture, then shows it. */
    private void loadContent() {
        // The dialog must be created on the UI thread, so its creation is posted rather than run
        // on this worker.
        handler.post(new Runnable() {
            public void run() {
                progress = ProgressDialog.show(main.this, null, getString(R.string.loading_home), true);
            }
        });
        HomeData data = null;
        String error = null;
        try {
            data = DataLoader.loadHome(this);
            // A reply whose status is not success is handled like an exception: its message goes
            // to the error dialog and showHome is skipped.
            if (!data.status.success) {
                error = data.status.message;
            }
        } catch (Exception e) {
            error = getString(R.string.load_failed) + e.getMessage();
        }
        final HomeData loaded = error == null ? data : null;
        final String message = error;
        // Created before showHome is posted, so the UI thread always counts down the same latch
        // this worker waits on.
        imageLatch = new CountDownLatch(1);
        handler.post(new Runnable() {
            public void run() {
                if (loaded != null) {
                    showHome(loaded);
                } else {
                    imageLatch.countDown();
                    new LoginDialogHost(main.this).showError(message);
                }
            }
        });
        try {
            // The result of the wait is ignored: a picture that never arrives only keeps the
            // progress dialog up for ten seconds. An interrupt restores the flag and also falls
            // through to the dismissal.
            imageLatch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Posted after the showHome post on the same handler, so it runs after it. Clearing the
        // flag here lets the next startLoading go ahead.
        handler.post(new Runnable() {
            public void run() {
                if (progress != null) {
                    progress.dismiss();
                }
                loadingContent = false;
            }
        });
    }

    private void showHome(HomeData data) {
        pageData = data;
        // Before leaving, the latch is counted down so the worker does not wait ten seconds. A
        // webMode of "phonegap" opens PhoneGap; any other mode opens HtmlModeActivity. Both get
        // the address as the "Url" extra.
        if (data.webUrl.length() > 0) { // the site is a web app: its pages instead of the home
            imageLatch.countDown();
            startActivityForResult(new Intent(this, "phonegap".equals(data.webMode) ? PhoneGap.class
                    : HtmlModeActivity.class).putExtra("Url", data.webUrl), 0);
            return;
        }
        // Copying the list keeps the extra empty ActionItem out of data.categories itself.
        ArrayList<ActionItem> cells = new ArrayList<ActionItem>(data.categories);
        cells.add(new ActionItem()); // the options cell
        categoryGrid.setAdapter(new CategoryAdapter(this, this, cells));
        ArrayList<String> titles = new ArrayList<String>();
        for (ContentGroup group : data.groups) {
            titles.add(group.title);
        }
        groupList.setAdapter(new ArrayAdapter<String>(this, R.layout.home_group_row, titles));
        // A picture is fetched only for a banner with a non-empty image address; in every other
        // case the latch is released right away.
        if (data.banner != null && data.banner.imageUrl.length() > 0) {
            new ThumbnailLoadTask(this, this, bannerView, data.banner.actions)
                    .execute(DataLoader.getImageUrl(this, data.banner.imageUrl, 0, 0));
        } else {
            imageLatch.countDown();
        }
        // Only a notice whose id is above the stored NotifyLastID is shown: with 5 stored, notice
        // 6 shows and notice 5 does not.
        if (data.notice != null && data.notice.id > settingsStore.getLong("NotifyLastID")) {
            new NotifyHolder(this, data.notice).show(data.notice.title, data.notice.message);
        }
    }

    /**
     * Static accessors that take the instance explicitly, giving outside helpers its private
     * state.
     */
    public static Handler getBannerHandler(main activity) {
        return activity.handler;
    }

    public static View getBannerView(main activity) {
        return activity.bannerView;
    }

    public static Runnable getHideBannerRunnable(main activity) {
        return activity.hideBannerRunnable;
    }

    /**
     * Showing goes through BannerHost's runnable posted to the handler; hiding takes effect at
     * once.
     */
    public static void setBannerVisible(main activity, boolean visible) {
        if (visible) {
            activity.handler.post(new BannerHost(activity).showRunnable());
        } else {
            activity.bannerView.setVisibility(View.GONE);
        }
    }

    public static CountDownLatch getImageLatch(main activity) {
        return activity.imageLatch;
    }

    public static AdapterView getListView(main activity) {
        return activity.groupList;
    }

    public static HomeData getPageData(main activity) {
        return activity.pageData;
    }

    public static Runnable getLoadContentRunnable(main activity) {
        return activity.loadContentRunnable;
    }

    /**
     * Lets outside code set or clear the guard that startLoading checks.
     */
    public static void setLoadingContent(main activity, boolean loading) {
        activity.loadingContent = loading;
    }

    public static SettingsStore getSettingsStore(main activity) {
        return activity.settingsStore;
    }
}
