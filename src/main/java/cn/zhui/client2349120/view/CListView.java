package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.widget.ListView;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.BannerItem;
import unnamed.FooterGridItem;
import unnamed.FooterItem;
import unnamed.GridImageItem;
import unnamed.HtmlResult;
import unnamed.ListDataApplier;
import unnamed.ListDialogClickListener;
import unnamed.ListFetchTask;
import unnamed.ListPageSelector;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;

/**
 * A paged list of content items (or, when a page has none, of groups), 50 to a page; scrolling
 * to the end loads the next page, a group row filters the list by its group, a content row runs
 * its default action.
 */
public class CListView extends ListScreen {
    public CListView(BaseActivity activity, ActionItem item) {
        super(activity, item);
        ListView list = new ListView(activity);
        listView = list;
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadTask = new ListFetchTask(this);
        list.setOnScrollListener(new ListScrollListener(this));
        list.setOnItemClickListener((parent, row, position, id) -> {
            Object tapped = parent.getItemAtPosition(position);
            if (tapped instanceof FooterItem || tapped instanceof FooterGridItem) {
                return;
            }
            if (tapped instanceof GridImageItem) {
                query.itemId = ((GridImageItem) tapped).id;
                load();
            } else if (tapped instanceof BannerItem && ((BannerItem) tapped).defaultAction() != null) {
                ActionDispatcher.runAction(this.activity, ((BannerItem) tapped).defaultAction(), null);
            }
        });
        activity.refreshListener = new ListPageSelector(this);
        activity.resumeListener = new ListRefreshCallback(this);
        attachActivity(this, activity);
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return new ListDialogClickListener(this, result, activity, items);
    }

    Runnable updateTask() {
        return new ListDataApplier(this);
    }

    /** Hosts the list in the activity and loads its first page. */
    public static void attachActivity(CListView v, BaseActivity activity) {
        v.activity = activity;
        v.load();
    }
}
