/*
 * Lists conversation summaries, loading them page by page on worker threads. MessageLastLoadTask
 * fetches a page and stores it with setResult. onLoadFinished then records the page count and
 * queues MessageLastRefreshTask on the main looper. The scroll, result and dismiss listeners reach
 * this view's private fields through the static accessors. The page number, the loading flag and
 * the shared summary list are the state these helpers pass between them.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastRefreshTask;
import unnamed.MessageLastResultListener;
import unnamed.MessageLastScrollListener;
import unnamed.MessageSummary;
import unnamed.PagedResult;

/** The user's recent conversations, twenty a page; a chat coming back reloads them. */
public class WeShopMessageLastListView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared with other classes through getMessages, which hands out this same list rather than a
     * copy.
     */
    private final ArrayList<MessageSummary> messages = new ArrayList<MessageSummary>();
    private final ListView listView;
    private final Runnable loadTask = new MessageLastLoadTask(this);
    /**
     * Pattern for reading full timestamps; outputDateFormat writes them shorter, without year or
     * seconds.
     */
    private final DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DateFormat outputDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private PagedResult result;
    private MessageLastAdapter adapter;
    /**
     * Pages count from 1; pageCount stays 0 until the first page arrives.
     */
    private int page = 1;
    private int pageCount;
    /**
     * Written and read through setLoading and isLoading; within this class it is cleared only by
     * the runnable posted in onLoadFinished.
     */
    private boolean loading;

    public WeShopMessageLastListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        listView = new ListView(activity);
        listView.setId(R.id.message_last_list);
        listView.setOnScrollListener(new MessageLastScrollListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Replaces any listener the activity held, so results from screens opened from here now
        // come to this view.
        activity.activityResultListener = new MessageLastResultListener(this);
        // The first page is fetched off the UI thread right away.
        new Thread(loadTask).start();
    }

    /** Called on the worker thread when a page came: the list is updated on the UI thread. */
    public static void onLoadFinished(final WeShopMessageLastListView v) {
        // Reads v.result, so setResult must already have stored a page with its paging data, or
        // this throws.
        v.pageCount = v.result.paging.pageCount;
        v.handler.post(new MessageLastRefreshTask(v));
        // Posted after the refresh task on the same main-looper queue, so loading turns false only
        // once the refreshed rows are in place.
        v.handler.post(new Runnable() {
            public void run() {
                v.loading = false;
            }
        });
    }

    /**
     * One-button alert under the alert title; its OK click goes to MessageLastDismissListener.
     */
    public static void showMessage(WeShopMessageLastListView v, Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title_alert).setMessage(message)
                .setPositiveButton(R.string.ok, new MessageLastDismissListener(v)).show();
    }

    /**
     * These static accessors give the task and listener classes reach into this view's private
     * fields.
     */
    public static BaseActivity getActivity(WeShopMessageLastListView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMessageLastListView v) {
        return v.handler;
    }

    public static PagedResult getResult(WeShopMessageLastListView v) {
        return v.result;
    }

    public static void setResult(WeShopMessageLastListView v, PagedResult result) {
        v.result = result;
    }

    public static int getPage(WeShopMessageLastListView v) {
        return v.page;
    }

    public static void setPage(WeShopMessageLastListView v, int page) {
        v.page = page;
    }

    /**
     * Moves to the next page; getPageCount gives the bound to compare it with.
     */
    public static void incrementPage(WeShopMessageLastListView v) {
        v.page++;
    }

    public static int getPageCount(WeShopMessageLastListView v) {
        return v.pageCount;
    }

    public static boolean isLoading(WeShopMessageLastListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageLastListView v, boolean loading) {
        v.loading = loading;
    }

    public static ArrayList<MessageSummary> getMessages(WeShopMessageLastListView v) {
        return v.messages;
    }

    public static MessageLastAdapter getAdapter(WeShopMessageLastListView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopMessageLastListView v, MessageLastAdapter adapter) {
        v.adapter = adapter;
    }

    public static ListView getListView(WeShopMessageLastListView v) {
        return v.listView;
    }

    public static Runnable getLoadTask(WeShopMessageLastListView v) {
        return v.loadTask;
    }

    public static DateFormat getInputDateFormat(WeShopMessageLastListView v) {
        return v.inputDateFormat;
    }

    public static DateFormat getOutputDateFormat(WeShopMessageLastListView v) {
        return v.outputDateFormat;
    }
}
