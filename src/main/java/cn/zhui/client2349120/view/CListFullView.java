/*
 * Adds a ListView filling the screen, with its load task and scroll listener, then installs this
 * list's refresh and resume callbacks on the activity before the first load. From then on the
 * activity's refresh and resume handling reach this list. choiceListener and updateTask return
 * this list's own dialog listener and update runnable.
 */
package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.widget.ListView;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.FullListLoadTask;
import unnamed.FullListScrollListener;
import unnamed.FullListUpdateTask;
import unnamed.FullViewLoadCallback;
import unnamed.FullViewRefreshCallback;
import unnamed.HtmlResult;
import unnamed.ItemChoiceListener;

/**
 * A paged list of albums (picture, title, a button for the first action) or, when a page has
 * none, of groups with their action buttons; a group row reloads the list filtered by it.
 */
public class CListFullView extends ListScreen {
    public CListFullView(BaseActivity activity, ActionItem item) {
        super(activity, item);
        ListView list = new ListView(activity);
        listView = list;
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadTask = new FullListLoadTask(this);
        list.setOnScrollListener(new FullListScrollListener(this));
        // These replace whatever callbacks the activity held before.
        activity.refreshListener = new FullViewLoadCallback(this);
        activity.resumeListener = new FullViewRefreshCallback(this);
        load();
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return new ItemChoiceListener(this, result, items);
    }

    Runnable updateTask() {
        return new FullListUpdateTask(this);
    }

    /** 1: the list is filtered by the chosen group. */
    public static void setLoadType(CListFullView v, int type) {
        v.query.loadType = type;
    }

    /** Shows the header (title and tabs) and tells the activity the page data, again on resume. */
    public static void onRefreshComplete(CListFullView v) {
        // The header is rebuilt only when data exists, but showResult is called even when data is
        // null.
        if (v.data != null) {
            v.initMenu(v.data.header);
        }
        v.activity.showResult(v.data);
    }

    /** Whether the last page brought no groups (a group list then offers no "more" row). */
    public static boolean isEmpty(CListFullView v) {
        // True before any data has loaded and when imageItems is empty.
        return v.data == null || v.data.imageItems.isEmpty();
    }
}
