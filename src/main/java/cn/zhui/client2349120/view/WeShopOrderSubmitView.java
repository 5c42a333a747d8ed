/*
 * Builds the single-item order screen once its OrderInfo arrives in show, stacking views in the
 * order they are added. The stack runs: goods, count row, receiver block, comment box, delivery,
 * total row, submit, then an optional action button. ShopOrderPage supplies loading, the handler,
 * the progress dialog and the text helper. Click and result listeners share this screen's state
 * through the static accessors: the count from the quantity dialog, the total, the receiver and
 * the comment. Accessors that read order are usable only after show has run.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.BuyItem;
import unnamed.DataLoader;
import unnamed.DialogDismissListener;
import unnamed.OrderActionClickListener;
import unnamed.OrderInfo;
import unnamed.OrderSubmitButtonListener;
import unnamed.QuantityDialogClickListener;
import unnamed.ReceiverInfoResultListener;
import unnamed.StringPair;
import unnamed.SubmitOrderClickListener;

/**
 * The order screen for one item: the goods, the count (a quantity dialog), the receiver, a note
 * to the seller, the delivery and the total; submit sends the order. Loads its data from the
 * action's parameters (item and sku).
 */
public class WeShopOrderSubmitView extends ShopOrderPage {
    private OrderInfo order;
    private Dialog quantityDialog;
    /**
     * Stays 0 until a listener calls setSelectedCount; the count first shown comes from
     * item.buyCount.
     */
    private int selectedCount;
    /**
     * Computed in show; setTotalPrice lets listeners store a new value.
     */
    private double totalPrice;
    /**
     * Kept apart from commentInput's live text and changed only by setBuyComment.
     */
    private String buyComment = "";
    private long receiverId;
    private LinearLayout receiverLayout;
    private TextView noReceiverView;
    private TextView receiverNameView;
    private TextView mobileView;
    private TextView addressView;
    private TextView countView;
    private TextView totalPriceView;
    private EditText commentInput;

    public WeShopOrderSubmitView(BaseActivity activity, final ActionItem item) {
        super(activity);
        // Set before loading so a receiver chosen elsewhere comes back to this view.
        activity.activityResultListener = new ReceiverInfoResultListener(this);
        // ShopOrderPage.load gets the fetch of the order data for the action's parameters.
        load(() -> DataLoader.loadOrderInfo(activity, item.actionParam));
    }

    @Override
    void show(OrderInfo info) {
        // Stored first because getPricePrefix, used a few lines down, reads order.
        order = info;
        BuyItem item = info.item;
        StringPair deliver = info.deliver;
        text(this, item.title);
        text(this, item.spec);
        text(this, getPricePrefix(this) + item.price.value);
        // The returned value view is kept as countView, so a new count can be shown in it.
        countView = labelled(R.string.shop_count, "" + item.buyCount);
        countView.setOnClickListener(new QuantityDialogClickListener(this));
        receiverLayout = new LinearLayout(activity);
        receiverLayout.setOrientation(VERTICAL);
        addView(receiverLayout);
        // Tapping the receiver block goes to SubmitOrderClickListener.
        receiverLayout.setOnClickListener(new SubmitOrderClickListener(this));
        noReceiverView = text(receiverLayout, activity.getString(R.string.shop_no_receiver));
        receiverNameView = text(receiverLayout, "");
        mobileView = text(receiverLayout, "");
        addressView = text(receiverLayout, "");
        if (info.defaultReceiver != null) {
            receiverNameView.setText(info.defaultReceiver.receiverName);
            mobileView.setText(info.defaultReceiver.mobileNumber);
            addressView.setText(info.defaultReceiver.fullAddress);
            noReceiverView.setVisibility(GONE);
            // Without a default receiver the id stays 0 and the hint stays visible.
            receiverId = info.defaultReceiver.id;
        }
        commentInput = new EditText(activity);
        commentInput.setHint(R.string.shop_comment_hint);
        addView(commentInput);
        // The delivery's first part is shown; getDeliver returns the second.
        text(this, activity.getString(R.string.shop_deliver) + deliver.first);
        // price.value is text, parsed here, and a non-numeric value throws NumberFormatException.
        // Example: "12.50", 2 items, discount 3 and postage 5 give 25 - 3 + 5 = 27, shown as
        // "27.00" after the price label.
        totalPrice = Double.parseDouble(item.price.value) * item.buyCount - info.discount + info.postage;
        totalPriceView = labelled(R.string.shop_total, getPricePrefix(this) + String.format("%.2f", totalPrice));
        Button submit = new Button(activity);
        submit.setText(R.string.shop_submit);
        submit.setOnClickListener(new OrderSubmitButtonListener(this));
        addView(submit);
        if (info.action.title.length() > 0) {
            Button action = new Button(activity);
            action.setText(info.action.title);
            action.setOnClickListener(new OrderActionClickListener(this));
            addView(action);
        }
    }

    /** A row of a label and the value's view. */
    private TextView labelled(int label, String value) {
        // The row goes in at the current end of this view, so the order of labelled calls fixes
        // the screen order. The label is the row's first child and the returned value view its
        // second.
        LinearLayout row = new LinearLayout(activity);
        addView(row);
        text(row, activity.getString(label));
        return text(row, value);
    }

    /**
     * Alert with one OK button; its click goes to DialogDismissListener.
     */
    public static void showMessage(WeShopOrderSubmitView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView v) {
        return v.activity;
    }

    public static OrderInfo getOrderInfo(WeShopOrderSubmitView v) {
        return v.order;
    }

    /**
     * Usable only after show; before that order is null.
     */
    public static BuyItem getOrderItem(WeShopOrderSubmitView v) {
        return v.order.item;
    }

    public static Dialog getProgressDialog(WeShopOrderSubmitView v) {
        return v.progressDialog;
    }

    public static Dialog getQuantityDialog(WeShopOrderSubmitView v) {
        return v.quantityDialog;
    }

    public static void setQuantityDialog(WeShopOrderSubmitView v, Dialog dialog) {
        v.quantityDialog = dialog;
    }

    public static int getSelectedCount(WeShopOrderSubmitView v) {
        return v.selectedCount;
    }

    public static void setSelectedCount(WeShopOrderSubmitView v, int count) {
        v.selectedCount = count;
    }

    public static double getTotalPrice(WeShopOrderSubmitView v) {
        return v.totalPrice;
    }

    public static void setTotalPrice(WeShopOrderSubmitView v, double total) {
        v.totalPrice = total;
    }

    /**
     * Discount and postage are the fixed terms of the total formula in show, read from the loaded
     * order.
     */
    public static double getDiscount(WeShopOrderSubmitView v) {
        return v.order.discount;
    }

    public static double getPostage(WeShopOrderSubmitView v) {
        return v.order.postage;
    }

    public static String getPricePrefix(WeShopOrderSubmitView v) {
        return v.order.item.price.label;
    }

    public static TextView getTotalPriceView(WeShopOrderSubmitView v) {
        return v.totalPriceView;
    }

    public static TextView getCountView(WeShopOrderSubmitView v) {
        return v.countView;
    }

    public static EditText getCommentInput(WeShopOrderSubmitView v) {
        return v.commentInput;
    }

    public static String getBuyComment(WeShopOrderSubmitView v) {
        return v.buyComment;
    }

    public static void setBuyComment(WeShopOrderSubmitView v, String comment) {
        v.buyComment = comment;
    }

    public static long getReceiverId(WeShopOrderSubmitView v) {
        return v.receiverId;
    }

    /** The receiver chosen or added: its id, and its address (shown already) as the order's. */
    public static void setReceiverId(WeShopOrderSubmitView v, long id) {
        v.receiverId = id;
        // Takes whatever addressView shows, so that view must already display the new receiver's
        // address.
        v.order.address = v.addressView.getText().toString();
        v.order.hasReceiver = true;
    }

    public static String getDeliver(WeShopOrderSubmitView v) {
        return v.order.deliver.second;
    }

    public static Handler getUiHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static View getReceiverLayout(WeShopOrderSubmitView v) {
        return v.receiverLayout;
    }

    public static View getNoReceiverView(WeShopOrderSubmitView v) {
        return v.noReceiverView;
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView v) {
        return v.receiverNameView;
    }

    public static TextView getMobileView(WeShopOrderSubmitView v) {
        return v.mobileView;
    }

    public static TextView getAddressView(WeShopOrderSubmitView v) {
        return v.addressView;
    }
}
