/*
 * Base for the paged list screens: it keeps the list's query, the last page loaded and the paging
 * flags, plus a header line and an optional tab strip above the list. load resets to page 1 and
 * starts the subclass's loadTask on a new thread, while nextPage marks the next page as one to
 * append. Subclasses supply loadTask, updateTask and choiceListener, and they reach the shared
 * state through the static accessors. Choosing a tab rebuilds the query from the base parameter
 * and loads the list again behind the progress dialog.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.HtmlResult;
import unnamed.ListPage;
import unnamed.ListQuery;
import unnamed.ListTextAdapter;

/**
 * What the paged list screens share: the list's address (the item's pageUrl) and query, the page
 * data last loaded, the items collected over the pages, the paging and loading flags, the tabs of
 * the header, and the status dialog. The given tasks and listeners reach it through the statics.
 */
public abstract class ListScreen extends LinearLayout {
    BaseActivity activity;
    final String url;
    final ListQuery query;
    ListPage data;
    /**
     * Numbered from 1; load sets it back to 1 and nextPage adds one.
     */
    int page = 1;
    boolean loading;
    /** The next load replaces the items instead of appending a page. */
    boolean refresh = true;
    /** Cleared by the load task once the server has answered. */
    boolean firstLoad = true;
    /**
     * -1 means no position has been recorded yet; load resets it to that value.
     */
    int lastFirstVisible = -1;
    int selectedIndex;
    public Handler handler = new Handler();
    ProgressDialog progressDialog;
    final ArrayList bannerItems = new ArrayList();
    final ArrayList imageItems = new ArrayList();
    AdapterView listView;
    Runnable loadTask;
    /**
     * The item's actionParam as given, kept apart from query.param so that each tab's parameter is
     * appended to it and not to the previous tab's.
     */
    private final String baseParam;
    /** The header's title line, above the list. */
    final TextView headerView;
    /** The header's tabs as first loaded, and their strip's adapter (null without a strip). */
    final ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
    BaseAdapter tabAdapter;

    ListScreen(BaseActivity activity, ActionItem item) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        this.url = item.pageUrl;
        this.baseParam = item.actionParam;
        this.query = new ListQuery(item.actionParam);
        // The waiting dialog can be cancelled by the user.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_waiting));
        progressDialog.setCancelable(true);
        headerView = new TextView(activity);
        headerView.setPadding(8, 4, 8, 4);
        // Hidden until updateMenu receives a non-empty title.
        headerView.setVisibility(View.GONE);
        addView(headerView);
    }

    /** Shows the tabs in a strip under the title line; views with a strip of their own override it. */
    void showTabs() {
        GridView strip = new GridView(activity);
        // One column per tab, so the strip is a single row; it is inserted at child index 1, right
        // under the header line at index 0.
        strip.setNumColumns(tabs.size());
        strip.setAdapter(tabAdapter = new ListTextAdapter(this, tabs));
        addView(strip, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The dialog's listener for the status choices: actions, then retry unless disabled. */
    abstract DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items);

    /** Starts loading the first page again, unless a load runs. */
    void load() {
        // These resets apply even when a load is already running and no new thread starts.
        page = 1;
        refresh = true;
        lastFirstVisible = -1;
        if (!loading) {
            new Thread(loadTask).start();
        }
    }

    /** A failed status: its message over a choice of its actions, "retry" and "cancel". */
    public void showStatus(Activity host, HtmlResult result) {
        // Cleared and dismissed first, so a retry chosen from the dialog can start a new load.
        loading = false;
        progressDialog.dismiss();
        ArrayList<CharSequence> items = new ArrayList<CharSequence>();
        for (ActionItem a : result.actions) {
            items.add(a.title);
        }
        if (!result.retryDisabled) {
            items.add(host.getString(R.string.error_dialog_retry));
        }
        items.add(host.getString(R.string.cancel));
        // The choices are the actions' titles, then retry unless it is disabled, then cancel. Two
        // actions with retry allowed give [a0, a1, retry, cancel], so index 2 means retry; with
        // retry disabled, cancel moves to index 2. The listener gets the same array so it can map
        // the clicked index back.
        CharSequence[] array = items.toArray(new CharSequence[0]);
        new AlertDialog.Builder(host).setTitle(result.message).setItems(array, choiceListener(result, array)).show();
    }

    public void showStatus(HtmlResult result) {
        showStatus(activity, result);
    }

    /** The first page of a load: the tabs (kept from the first header on), then the title. */
    public void initMenu(ListPage.Header header) {
        // Only the first header that has actions fills the tabs; later headers leave the strip as
        // it is but still update the title.
        if (tabs.isEmpty() && !header.actions.isEmpty()) {
            tabs.addAll(header.actions);
            showTabs();
        }
        updateMenu(this, header);
    }

    /** The header's title above the list; none hides the line. */
    public static void updateMenu(ListScreen v, ListPage.Header header) {
        v.headerView.setText(header.title);
        // An empty title hides the header line so that it takes no space.
        v.headerView.setVisibility(header.title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static BaseActivity getActivity(ListScreen v) {
        return v.activity;
    }

    public static Handler getHandler(ListScreen v) {
        return v.handler;
    }

    public static ListPage getData(ListScreen v) {
        return v.data;
    }

    public static void setData(ListScreen v, ListPage data) {
        v.data = data;
    }

    public static String getUrl(ListScreen v) {
        return v.url;
    }

    public static ListQuery getQuery(ListScreen v) {
        return v.query;
    }

    public static int getPage(ListScreen v) {
        return v.page;
    }

    public static void setPage(ListScreen v, int page) {
        v.page = page;
    }

    /**
     * The next page; the load appends it. Its load is under way from here: a second scroll event
     * before the load's thread runs must not ask for yet another page.
     */
    public static void nextPage(ListScreen v) {
        v.page++;
        v.refresh = false;
        v.loading = true;
    }

    public static int getPageCount(ListScreen v) {
        // Reports a single page until any data has been loaded.
        return v.data == null ? 1 : v.data.pageInfo.pageCount;
    }

    public static boolean isLoading(ListScreen v) {
        return v.loading;
    }

    public static void setLoading(ListScreen v, boolean loading) {
        v.loading = loading;
    }

    public static boolean isRefresh(ListScreen v) {
        return v.refresh;
    }

    public static void setRefresh(ListScreen v, boolean refresh) {
        v.refresh = refresh;
    }

    public static void setFirstLoad(ListScreen v, boolean firstLoad) {
        v.firstLoad = firstLoad;
    }

    public static ProgressDialog getProgressDialog(ListScreen v) {
        return v.progressDialog;
    }

    public static void setProgressDialog(ListScreen v, ProgressDialog dialog) {
        v.progressDialog = dialog;
    }

    public static int getLastFirstVisible(ListScreen v) {
        return v.lastFirstVisible;
    }

    public static void setLastFirstVisible(ListScreen v, int position) {
        v.lastFirstVisible = position;
    }

    public static Runnable getLoadTask(ListScreen v) {
        return v.loadTask;
    }

    public static ArrayList getBannerItems(ListScreen v) {
        return v.bannerItems;
    }

    public static ArrayList getImageItems(ListScreen v) {
        return v.imageItems;
    }

    public static AdapterView getListView(ListScreen v) {
        return v.listView;
    }

    /** Posts the view's applier of the page just loaded. */
    public static void postUpdate(ListScreen v) {
        v.handler.post(v.updateTask());
    }

    /** The applier of a loaded page, for the views whose load task posts it. */
    Runnable updateTask() {
        return null;
    }

    public static void reload(ListScreen v) {
        v.load();
    }

    public static int getSelectedIndex(ListScreen v) {
        return v.selectedIndex;
    }

    public static void setSelectedAction(ListScreen v, ActionItem action) {
        // indexOf matches by equals; the adapter is told to redraw so the strip shows the new
        // choice.
        v.selectedIndex = v.tabs.indexOf(action);
        v.tabAdapter.notifyDataSetChanged();
    }

    /** A tab adds its param to the list's and loads the first page with it. */
    public static void applySelectedAction(ListScreen v) {
        ActionItem tab = v.tabs.get(v.selectedIndex);
        // Rebuilt from the base each time: base "c=1" with tab "&t=2" gives "c=1&t=2", and a later
        // tab "&t=3" gives "c=1&t=3".
        v.query.param = v.baseParam + tab.actionParam;
        // The dialog is shown before load, so it covers the reload from page 1.
        v.progressDialog.show();
        v.load();
    }
}
