/*
 * Builds a person's page in code and then either binds data that arrived with it or fetches that
 * data in the background. a() must run first, because it creates every child view, the progress
 * dialog and the activity listeners, and the rest of the class depends on them. Loading and
 * binding are handed to the PersonHtmlLoader and PersonDetailBinder runnables. Those classes, and
 * the activity listeners, reach the private state through the static accessors at the bottom of
 * the file. All UI work is funnelled onto the main-looper handler. When a load fails,
 * showStatusDialog offers the server's actions plus an optional retry.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.HtmlResult;
import unnamed.PageBundle;
import unnamed.PersonChoiceClickListener;
import unnamed.PersonDetailBinder;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefresher;
import unnamed.PersonHtmlLoader;
import unnamed.ShareInfo;

/** A person's page: header with avatar, texts and three counts, two buttons, entries, "more". */
public class PersonDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem item;
    private ShareInfo pageData;
    /**
     * Cleared when a status dialog is shown; other classes read and set it only through isLoading
     * and setLoading.
     */
    private boolean loading;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * Created once and reused: every loadDetail call starts a new Thread around this same Runnable
     * instance.
     */
    private final Runnable loadRunnable = new PersonHtmlLoader(this);
    private LinearLayout headerLayout;
    private ImageView avatarView;
    private View badgeView, moreView;
    private TextView nameView, subtitleView, descriptionView;
    /**
     * The three arrays run in parallel: index i of statViews, countViews and labelViews belong to
     * the same stat cell, and 0 to 2 follow left-to-right creation order.
     */
    private final View[] statViews = new View[3];
    private final TextView[] countViews = new TextView[3], labelViews = new TextView[3];
    private Button primaryButton, secondaryButton;
    private ListView listView;

    public PersonDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Builds the page and binds the loaded data, or loads it when none came. */
    public void a(BaseActivity activity, ActionItem item, ShareInfo page) {
        // Every view field is set only in this method, so the static getters return null until it
        // has run.
        this.activity = activity;
        this.item = item;
        this.pageData = page;
        headerLayout = new LinearLayout(activity);
        headerLayout.setOrientation(VERTICAL);
        addView(headerLayout);
        avatarView = new ImageView(activity);
        headerLayout.addView(avatarView);
        nameView = text(headerLayout);
        badgeView = new View(activity);
        // The badge is a fixed 24 by 24 pixels, because LayoutParams values are in pixels.
        headerLayout.addView(badgeView, new LayoutParams(24, 24));
        subtitleView = text(headerLayout);
        descriptionView = text(headerLayout);
        LinearLayout stats = new LinearLayout(activity);
        headerLayout.addView(stats);
        for (int i = 0; i < 3; i++) {
            LinearLayout cell = new LinearLayout(activity);
            cell.setOrientation(VERTICAL);
            stats.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            statViews[i] = cell;
            countViews[i] = text(cell);
            labelViews[i] = text(cell);
        }
        primaryButton = new Button(activity);
        headerLayout.addView(primaryButton);
        secondaryButton = new Button(activity);
        secondaryButton.setText(R.string.person_message);
        headerLayout.addView(secondaryButton);
        listView = new ListView(activity);
        // Height 0 with weight 1 makes the list take whatever height the header and the "more"
        // text leave over.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView more = text(this);
        more.setText(R.string.more_options);
        moreView = more;
        // The dialog must exist before the branch below, because loadDetail shows it straight
        // away.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_waiting));
        // These assignments replace any listeners already set on the activity, so the activity
        // only ever notifies the last page built.
        activity.refreshListener = new PersonDetailLoader(this);
        activity.resumeListener = new PersonDetailRefresher(this);
        // Data is bound only when a page came with it and its result succeeded. A null page, or
        // one whose result failed, falls through to a fresh background load.
        if (page != null && page.result.success) {
            bindDetail(this, activity, page.detailData);
        } else {
            loadDetail(this, activity);
        }
    }

    private TextView text(LinearLayout parent) {
        // Uses the constructor's context and appends to the parent, so the order of calls is the
        // order on screen.
        TextView t = new TextView(getContext());
        parent.addView(t);
        return t;
    }

    /** A failed status: its message and actions, and reload unless the server forbids it. */
    public void showStatusDialog(Activity activity, HtmlResult result) {
        // Loading is cleared and the progress dialog dismissed before the choice dialog appears,
        // so the two dialogs never overlap.
        loading = false;
        progressDialog.dismiss();
        int n = result.actions.size();
        // With two server actions and retry allowed the array has 3 slots, and "retry" sits at
        // index 2. With retryDisabled it has exactly 2 slots.
        CharSequence[] items = new CharSequence[n + (result.retryDisabled ? 0 : 1)];
        for (int i = 0; i < n; i++) {
            items[i] = result.actions.get(i).title;
        }
        if (!result.retryDisabled) {
            items[n] = activity.getString(R.string.button_retry);
        }
        // The listener receives the same items array, so the positions it sees match the order
        // built above.
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new PersonChoiceClickListener(this, result, activity, items)).show();
    }

    public static void bindDetail(PersonDetailPageView v, BaseActivity activity, PageBundle bundle) {
        // Binding is always deferred through the handler. Even when called from a() on the UI
        // thread, it runs only after a() has returned.
        v.handler.post(new PersonDetailBinder(v, bundle, activity));
    }

    public static void loadDetail(PersonDetailPageView v, BaseActivity activity) {
        // The dialog is shown on the calling thread, as a() does from the UI thread, before the
        // worker thread starts.
        v.progressDialog.show();
        new Thread(v.loadRunnable).start();
    }

    /**
     * Static accessors that give loader, binder and listener classes access to this view's private
     * state.
     */
    public static BaseActivity getActivity(PersonDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(PersonDetailPageView v) {
        return v.item;
    }

    public static ShareInfo getPageData(PersonDetailPageView v) {
        return v.pageData;
    }

    public static void setPageData(PersonDetailPageView v, ShareInfo page) {
        v.pageData = page;
    }

    public static boolean isLoading(PersonDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(PersonDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static Handler getHandler(PersonDetailPageView v) {
        return v.handler;
    }

    public static ProgressDialog getProgressDialog(PersonDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadRunnable(PersonDetailPageView v) {
        return v.loadRunnable;
    }

    public static View getHeaderLayout(PersonDetailPageView v) {
        return v.headerLayout;
    }

    public static ImageView getAvatarView(PersonDetailPageView v) {
        return v.avatarView;
    }

    public static TextView getNameView(PersonDetailPageView v) {
        return v.nameView;
    }

    public static View getBadgeView(PersonDetailPageView v) {
        return v.badgeView;
    }

    public static TextView getSubtitleView(PersonDetailPageView v) {
        return v.subtitleView;
    }

    public static TextView getDescriptionView(PersonDetailPageView v) {
        return v.descriptionView;
    }

    public static View getFirstStatView(PersonDetailPageView v) {
        return v.statViews[0];
    }

    public static View getSecondStatView(PersonDetailPageView v) {
        return v.statViews[1];
    }

    public static View getThirdStatView(PersonDetailPageView v) {
        return v.statViews[2];
    }

    public static TextView getFirstCountView(PersonDetailPageView v) {
        return v.countViews[0];
    }

    public static TextView getSecondCountView(PersonDetailPageView v) {
        return v.countViews[1];
    }

    public static TextView getThirdCountView(PersonDetailPageView v) {
        return v.countViews[2];
    }

    public static TextView getFirstLabelView(PersonDetailPageView v) {
        return v.labelViews[0];
    }

    public static TextView getSecondLabelView(PersonDetailPageView v) {
        return v.labelViews[1];
    }

    public static TextView getThirdLabelView(PersonDetailPageView v) {
        return v.labelViews[2];
    }

    public static Button getPrimaryButton(PersonDetailPageView v) {
        return v.primaryButton;
    }

    public static Button getSecondaryButton(PersonDetailPageView v) {
        return v.secondaryButton;
    }

    public static ListView getListView(PersonDetailPageView v) {
        return v.listView;
    }

    public static View getMoreView(PersonDetailPageView v) {
        return v.moreView;
    }

    public static int getScreenWidth(PersonDetailPageView v) {
        // Read from the activity given to a(); calling it before a() fails because activity is
        // still null.
        return v.activity.screenWidth;
    }
}
