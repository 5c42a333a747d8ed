/*
 * Builds a goods-detail page in code and keeps a reference to every view and action, so helper
 * classes can fill it and act on it through static accessors. Call a(...) first, because the rest
 * reads fields it sets. It stores the activity, item and page and builds the view tree. It then
 * either fills the page from the given data or shows a progress dialog and runs
 * CommodityHtmlLoader on a new thread. setUI posts CommodityDetailUpdater to the main-thread
 * handler, and showLoadError turns a failed HtmlResult into a choice dialog answered by
 * ItemDialogClickListener. Until a(...) runs, the activity, the dialog and all child views are
 * null.
 */
package cn.zhui.client2349120.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.CommodityDetail;
import unnamed.CommodityDetailUpdater;
import unnamed.CommodityHtmlLoader;
import unnamed.HtmlResult;
import unnamed.ItemDialogClickListener;
import unnamed.ShareInfo;
import unnamed.ThumbItem;

/**
 * A goods page: picture, title, prices, discount, sales, note, buy and extra buttons, the shop
 * and brand blocks, related thumbs and share. CommodityDetailUpdater fills it.
 */
public class CommodityDetailPageView extends LinearLayout {
    /**
     * Set in a(...), not in the constructor, so it is null until then.
     */
    private BaseActivity activity;
    private ActionItem item;
    /**
     * The loaded page, replaced through setResult; a(...) fills the view from it directly only
     * when its result succeeded.
     */
    private ShareInfo loadState;
    private boolean loading;
    /**
     * Bound to the main looper, so posts made from the loader thread run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /**
     * One runnable instance, returned by both getLoadTask and getLoadMoreTask.
     */
    private final Runnable loadTask = new CommodityHtmlLoader(this);
    private ActionItem buyAction, shopAction, extraAction, brandAction, shareAction;
    private String[] pictures;
    /**
     * Raw list type; setThumbs stores a list of ThumbItem, and getThumbs hands it back without a
     * type check.
     */
    private ArrayList thumbs;
    private ImageView pictureView, brandImageView, brandIconView, shareButton;
    private TextView titleView, priceView, promotionView, originalPriceView, discountView, salesView,
            noteView, buyButtonText, extraButtonText, shopNameView, shopDescriptionView, shopNoteView,
            brandNameView;
    private LinearLayout buyButton, extraButton, shopLayout, brandLayout, brandEntry, thumbLayout;
    private Gallery thumbList;
    private View loadingView;

    public CommodityDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Builds the page and fills it from the loaded goods, or loads them when none came. */
    public void a(BaseActivity activity, ActionItem item, ShareInfo page) {
        this.activity = activity;
        this.item = item;
        this.loadState = page;
        // Added before the scroll view, so in this vertical layout the progress bar sits above the
        // content.
        loadingView = new ProgressBar(activity);
        addView(loadingView);
        ScrollView scroll = new ScrollView(activity);
        // MATCH_PARENT lets the scroll view fill the rest of the page below the progress bar.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(VERTICAL);
        scroll.addView(body);
        pictureView = new ImageView(activity);
        body.addView(pictureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // row() keeps LinearLayout's horizontal default, so the title and share button sit side by
        // side.
        LinearLayout head = row(body);
        titleView = text(head);
        shareButton = new ImageView(activity);
        head.addView(shareButton);
        priceView = text(body);
        promotionView = text(body);
        originalPriceView = text(body);
        discountView = text(body);
        salesView = text(body);
        noteView = text(body);
        // The buy and extra buttons share one row; each is itself a row that holds its label.
        LinearLayout buttons = row(body);
        buyButton = row(buttons);
        buyButtonText = text(buyButton);
        extraButton = row(buttons);
        extraButtonText = text(extraButton);
        shopLayout = row(body);
        // Switched to vertical so the shop's name, description and note stack instead of lining up
        // across.
        shopLayout.setOrientation(VERTICAL);
        shopNameView = text(shopLayout);
        shopDescriptionView = text(shopLayout);
        shopNoteView = text(shopLayout);
        brandLayout = row(body);
        brandImageView = new ImageView(activity);
        // Fixed pixel sizes, not dp: 96 by 96 for the brand image here and 32 by 32 for its icon
        // below.
        brandLayout.addView(brandImageView, new LayoutParams(96, 96));
        brandEntry = row(brandLayout);
        brandNameView = text(brandEntry);
        brandIconView = new ImageView(activity);
        brandEntry.addView(brandIconView, new LayoutParams(32, 32));
        thumbLayout = row(body);
        thumbList = new Gallery(activity);
        thumbLayout.addView(thumbList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_waiting));
        // A page that arrives with a successful result is shown at once with no load; a null page
        // or a failed one starts the loader on its own thread.
        if (page != null && page.result.success) {
            setUI(activity, page.detail);
        } else {
            progressDialog.show();
            new Thread(loadTask).start();
        }
    }

    /**
     * Adds a new horizontal LinearLayout to the parent and returns it, so callers can nest further
     * views in it.
     */
    private LinearLayout row(LinearLayout parent) {
        LinearLayout l = new LinearLayout(getContext());
        parent.addView(l);
        return l;
    }

    /**
     * Adds a plain TextView to the parent and returns it for later filling.
     */
    private TextView text(LinearLayout parent) {
        TextView t = new TextView(getContext());
        parent.addView(t);
        return t;
    }

    /** Fills the page from the goods detail, on the UI thread. */
    public void setUI(Activity activity, CommodityDetail detail) {
        // A null detail clears the share action, and the updater is still posted with null.
        shareAction = detail == null ? null : detail.shareAction;
        // Posted rather than run in place, so a call from the loader thread still changes views on
        // the main thread.
        handler.post(new CommodityDetailUpdater(this, detail, activity));
    }

    /** A failed load: its message and actions, and reload unless the server forbids it. */
    public void showLoadError(Activity activity, HtmlResult result) {
        // Loading ends here, whichever choice the user makes next.
        loading = false;
        progressDialog.dismiss();
        int n = result.actions.size();
        // One entry per server action, plus a retry entry unless retryDisabled. For example, 2
        // actions with retry allowed give 3 items, with retry at index 2.
        CharSequence[] items = new CharSequence[n + (result.retryDisabled ? 0 : 1)];
        for (int i = 0; i < n; i++) {
            items[i] = result.actions.get(i).title;
        }
        if (!result.retryDisabled) {
            items[n] = activity.getString(R.string.ooo_retry);
        }
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ItemDialogClickListener(this, result, activity, items)).show();
    }

    public static BaseActivity getActivity(CommodityDetailPageView v) {
        return v.activity;
    }

    /**
     * Returns the same activity as getActivity, typed as Activity.
     */
    public static Activity getContext(CommodityDetailPageView v) {
        return v.activity;
    }

    public static boolean isLoading(CommodityDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(CommodityDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static void setResult(CommodityDetailPageView v, ShareInfo page) {
        v.loadState = page;
    }

    public static ShareInfo getLoadState(CommodityDetailPageView v) {
        return v.loadState;
    }

    public static ActionItem getItem(CommodityDetailPageView v) {
        return v.item;
    }

    public static Handler getHandler(CommodityDetailPageView v) {
        return v.handler;
    }

    public static ProgressDialog getProgressDialog(CommodityDetailPageView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadTask(CommodityDetailPageView v) {
        return v.loadTask;
    }

    public static Runnable getLoadMoreTask(CommodityDetailPageView v) {
        return v.loadTask;
    }

    public static ActionItem getBuyAction(CommodityDetailPageView v) {
        return v.buyAction;
    }

    public static void setBuyAction(CommodityDetailPageView v, ActionItem a) {
        v.buyAction = a;
    }

    public static ActionItem getShopAction(CommodityDetailPageView v) {
        return v.shopAction;
    }

    public static void setShopAction(CommodityDetailPageView v, ActionItem a) {
        v.shopAction = a;
    }

    public static ActionItem getExtraAction(CommodityDetailPageView v) {
        return v.extraAction;
    }

    public static void setExtraAction(CommodityDetailPageView v, ActionItem a) {
        v.extraAction = a;
    }

    public static ActionItem getBrandAction(CommodityDetailPageView v) {
        return v.brandAction;
    }

    public static void setBrandAction(CommodityDetailPageView v, ActionItem a) {
        v.brandAction = a;
    }

    public static ActionItem getShareAction(CommodityDetailPageView v) {
        return v.shareAction;
    }

    public static String[] getPictures(CommodityDetailPageView v) {
        return v.pictures;
    }

    public static void setPictures(CommodityDetailPageView v, String[] pictures) {
        v.pictures = pictures;
    }

    public static ArrayList getThumbs(CommodityDetailPageView v) {
        return v.thumbs;
    }

    /**
     * Stored in the raw thumbs field.
     */
    public static void setThumbs(CommodityDetailPageView v, ArrayList<ThumbItem> thumbs) {
        v.thumbs = thumbs;
    }

    public static ImageView getPictureView(CommodityDetailPageView v) {
        return v.pictureView;
    }

    public static ImageView getBrandImageView(CommodityDetailPageView v) {
        return v.brandImageView;
    }

    public static ImageView getBrandIconView(CommodityDetailPageView v) {
        return v.brandIconView;
    }

    public static ImageView getShareButton(CommodityDetailPageView v) {
        return v.shareButton;
    }

    public static TextView getTitleView(CommodityDetailPageView v) {
        return v.titleView;
    }

    public static TextView getPriceView(CommodityDetailPageView v) {
        return v.priceView;
    }

    public static TextView getPromotionView(CommodityDetailPageView v) {
        return v.promotionView;
    }

    public static TextView getOriginalPriceView(CommodityDetailPageView v) {
        return v.originalPriceView;
    }

    public static TextView getDiscountView(CommodityDetailPageView v) {
        return v.discountView;
    }

    public static TextView getSalesView(CommodityDetailPageView v) {
        return v.salesView;
    }

    public static TextView getNoteView(CommodityDetailPageView v) {
        return v.noteView;
    }

    public static TextView getBuyButtonText(CommodityDetailPageView v) {
        return v.buyButtonText;
    }

    public static TextView getExtraButtonText(CommodityDetailPageView v) {
        return v.extraButtonText;
    }

    public static TextView getShopNameView(CommodityDetailPageView v) {
        return v.shopNameView;
    }

    public static TextView getShopDescriptionView(CommodityDetailPageView v) {
        return v.shopDescriptionView;
    }

    public static TextView getShopNoteView(CommodityDetailPageView v) {
        return v.shopNoteView;
    }

    public static TextView getBrandNameView(CommodityDetailPageView v) {
        return v.brandNameView;
    }

    public static View getBuyButton(CommodityDetailPageView v) {
        return v.buyButton;
    }

    public static View getExtraButton(CommodityDetailPageView v) {
        return v.extraButton;
    }

    public static View getShopLayout(CommodityDetailPageView v) {
        return v.shopLayout;
    }

    public static View getBrandLayout(CommodityDetailPageView v) {
        return v.brandLayout;
    }

    public static View getBrandEntry(CommodityDetailPageView v) {
        return v.brandEntry;
    }

    public static View getThumbLayout(CommodityDetailPageView v) {
        return v.thumbLayout;
    }

    public static View getLoadingView(CommodityDetailPageView v) {
        return v.loadingView;
    }

    public static AdapterView getThumbList(CommodityDetailPageView v) {
        return v.thumbList;
    }
}
