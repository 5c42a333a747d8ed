/*
 * Lists three share targets, tagged 0, 1 and 2, and hands a tap to ShareItemClickListener. The
 * listener and helpers share state with the activity through the static accessors: the item list,
 * a progress dialog, a busy flag, the result and a main-thread handler. The share's title and
 * image prefer the Title and ImageURL extras and fall back to the ActionItem's fields. showMessage
 * raises an alert whose confirm button goes to ShareDialogClickListener.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.ShareDialogClickListener;
import unnamed.ShareItem;
import unnamed.ShareItemAdapter;
import unnamed.ShareItemClickListener;
import unnamed.ShareResult;

/**
 * Where to share a page (extras ActionItem, Title, ImageURL): this site, a WeChat chat or the
 * WeChat timeline. The pick is sent to the server, whose form continues the share.
 */
public class ShareActivity extends Activity {
    private final Handler handler = new Handler();
    private final List<ShareItem> items = new ArrayList<ShareItem>();
    private ActionItem actionRef;
    private String title;
    private String imageUrl;
    private ProgressDialog progressDialog;
    /**
     * busy and result are set and read only by code outside the class, through the accessors.
     */
    private boolean busy;
    private ShareResult result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionRef = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // A missing ActionItem becomes an empty one, so the fallbacks below always have an object
        // to read.
        if (actionRef == null) {
            actionRef = new ActionItem();
        }
        title = getIntent().getStringExtra("Title");
        imageUrl = getIntent().getStringExtra("ImageURL");
        setTitle(R.string.share_title);
        items.add(new ShareItem(this, R.drawable.share_site, getString(R.string.share_to_site), 0));
        items.add(new ShareItem(this, R.drawable.share_wechat, getString(R.string.share_to_wechat), 1));
        items.add(new ShareItem(this, R.drawable.share_timeline, getString(R.string.share_to_timeline), 2));
        // The list is the whole content view, and the adapter works on the same items list that
        // getItems returns.
        ListView list = new ListView(this);
        list.setAdapter(new ShareItemAdapter(this, this, items));
        list.setOnItemClickListener(new ShareItemClickListener(this));
        setContentView(list);
    }

    public static List<ShareItem> getItems(ShareActivity a) {
        return a.items;
    }

    public static void showMessage(ShareActivity a, Context context, String message) {
        // The alert is built on the given context rather than the activity, while the activity
        // itself goes to the confirm listener.
        new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(message)
                .setPositiveButton(R.string.alert_confirm, new ShareDialogClickListener(a)).show();
    }

    public static void setProgressDialog(ShareActivity a, ProgressDialog dialog) {
        a.progressDialog = dialog;
    }

    public static ProgressDialog getProgressDialog(ShareActivity a) {
        return a.progressDialog;
    }

    public static boolean isBusy(ShareActivity a) {
        return a.busy;
    }

    public static void setBusy(ShareActivity a, boolean busy) {
        a.busy = busy;
    }

    public static ActionItem getActionRef(ShareActivity a) {
        return a.actionRef;
    }

    public static String getShareTitle(ShareActivity a) {
        // Only a null extra triggers the fallback; an empty Title string is kept as the title.
        return a.title == null ? a.actionRef.title : a.title;
    }

    public static String getImageUrl(ShareActivity a) {
        return a.imageUrl == null ? a.actionRef.imageUrl : a.imageUrl;
    }

    /** The item's description, else the title. */
    public static String getDescription(ShareActivity a) {
        // A non-empty description wins; an empty one falls back to getShareTitle, so with an empty
        // description and no Title extra, the item's title is used.
        return a.actionRef.description.length() > 0 ? a.actionRef.description : getShareTitle(a);
    }

    public static void setResult(ShareActivity a, ShareResult result) {
        a.result = result;
    }

    public static ShareResult getResult(ShareActivity a) {
        return a.result;
    }

    public static Handler getHandler(ShareActivity a) {
        return a.handler;
    }
}
