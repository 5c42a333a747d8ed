/*
 * Builds the cart checkout once its OrderInfo arrives in show. The screen holds a tappable
 * receiver block, one ListView over the cart lines, an optional action button and the submit
 * button. Loading, the progress dialog, the handler and the text helper come from ShopOrderPage.
 * The click and result listeners read and write the checkout's state through the static accessors:
 * the receiver id, the cart ids, the extra parameters and the currency. Accessors that read
 * cartInfo are usable only after show has run.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.CartActionClickListener;
import unnamed.CartDialogDismissListener;
import unnamed.CartItem;
import unnamed.CartItemAdapter;
import unnamed.DataLoader;
import unnamed.OrderInfo;
import unnamed.OrderSubmitClickListener;
import unnamed.ReceiverClickListener;
import unnamed.ReceiverResultListener;
import unnamed.SellerComment;

/**
 * Cart checkout (screen 232): the receiver, then per shop a row with its total and a remark to
 * the seller followed by its goods; submit makes one order per shop.
 */
public class WeShopOrderCartView extends ShopOrderPage {
    /** Picture addresses of the goods rows, by their groupKey. */
    public final Map<Integer, List> photoGroups = new HashMap<Integer, List>();
    /**
     * One entry per shop header line, in list order; each comment's index holds that shop's id.
     */
    public final List<SellerComment> sellerComments = new ArrayList<SellerComment>();
    private OrderInfo cartInfo;
    /**
     * Stays 0 until a default receiver is shown or setReceiverId is called.
     */
    private long receiverId;
    /**
     * Grows through appendParam and is read back by getCartExtras.
     */
    private String extraParams = "";
    private TextView receiverNameView;
    private TextView receiverDetailView;
    private TextView emptyHint;

    public WeShopOrderCartView(BaseActivity activity, final ActionItem item) {
        super(activity);
        // Set before loading so a receiver picked on another screen comes back to this view.
        activity.activityResultListener = new ReceiverResultListener(this);
        // ShopOrderPage.load is handed the fetch of the cart named by the action's parameter.
        load(() -> DataLoader.loadCart(activity, item.actionParam));
    }

    @Override
    void show(OrderInfo info) {
        cartInfo = info;
        LinearLayout receiver = new LinearLayout(activity);
        receiver.setOrientation(VERTICAL);
        receiver.setOnClickListener(new ReceiverClickListener(this));
        addView(receiver);
        // The hint and both receiver lines are always created; a default receiver fills the lines
        // and hides the hint.
        emptyHint = text(receiver, activity.getString(R.string.shop_no_receiver));
        receiverNameView = text(receiver, "");
        receiverDetailView = text(receiver, "");
        if (info.defaultReceiver != null) {
            receiverNameView.setText(activity.getString(R.string.receiver_label) + " "
                    + info.defaultReceiver.receiverName + "  " + info.defaultReceiver.mobileNumber);
            receiverDetailView.setText(info.defaultReceiver.fullAddress);
            emptyHint.setVisibility(GONE);
            receiverId = info.defaultReceiver.id;
        }
        // Header lines (those with a groupTitle) get a seller comment keyed by shop id; goods
        // lines get their position as groupKey, with their photos stored under it. Example: lines
        // [header shop 7, goods, goods, header shop 9, goods] give comments with index 7 and 9 and
        // photoGroups keys 1, 2 and 4.
        for (int i = 0; i < info.lines.size(); i++) {
            CartItem line = info.lines.get(i);
            if (line.groupTitle != null) {
                line.comment = new SellerComment(this);
                line.comment.index = line.shopId;
                sellerComments.add(line.comment);
            } else {
                line.groupKey = i;
                photoGroups.put(i, line.photos);
            }
        }
        ListView list = new ListView(activity);
        list.setAdapter(new CartItemAdapter(this, info.lines, activity));
        // Height 0 and weight 1 let the list fill the space between the receiver block and the
        // buttons.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The action button is skipped on an empty title; submit below is always added.
        if (info.action.title.length() > 0) {
            Button action = new Button(activity);
            action.setText(info.action.title);
            action.setOnClickListener(new CartActionClickListener(this));
            addView(action);
        }
        Button submit = new Button(activity);
        submit.setText(R.string.shop_submit);
        submit.setOnClickListener(new OrderSubmitClickListener(this));
        addView(submit);
    }

    /** Shows the pictures in the strip. */
    public void showPhotos(List photos, LinearLayout strip) {
        strip.removeAllViews();
        // 48 dp in pixels: at density 2.0 this is 96. The same size serves the view and the image
        // requested.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (Object url : photos) {
            ImageView image = new ImageView(activity);
            strip.addView(image, new LayoutParams(size, size));
            // Each entry is cast to String, so the list must hold its addresses as strings.
            activity.imageLoader.display(activity, DataLoader.getImageUrl(activity, (String) url, size, size),
                    image, activity.defaultImage, size, size, null, 0);
        }
    }

    /**
     * Alert with one OK button; its click goes to CartDialogDismissListener.
     */
    public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.ok, new CartDialogDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopOrderCartView v) {
        return v.activity;
    }

    public static OrderInfo getCartInfo(WeShopOrderCartView v) {
        return v.cartInfo;
    }

    public static Dialog getLoadingDialog(WeShopOrderCartView v) {
        return v.progressDialog;
    }

    public static Handler getHandler(WeShopOrderCartView v) {
        return v.handler;
    }

    public static TextView getReceiverNameView(WeShopOrderCartView v) {
        return v.receiverNameView;
    }

    public static TextView getReceiverDetailView(WeShopOrderCartView v) {
        return v.receiverDetailView;
    }

    public static View getEmptyHint(WeShopOrderCartView v) {
        return v.emptyHint;
    }

    public static long getReceiverId(WeShopOrderCartView v) {
        return v.receiverId;
    }

    /** The receiver chosen or added: its id, and its address (shown already) as the cart's. */
    public static void setReceiverId(WeShopOrderCartView v, long id) {
        v.receiverId = id;
        // Copies whatever the detail view shows, so that view must already display the new
        // receiver's address when this is called.
        v.cartInfo.address = v.receiverDetailView.getText().toString();
        v.cartInfo.hasReceiver = true;
    }

    /** The cart lines of the checkout, comma-separated. */
    public static String getCartIds(WeShopOrderCartView v) {
        // Header lines are skipped, and the comma goes before every id but the first. Example:
        // goods with cartId 11 and 12 around a header give "11,12".
        StringBuilder ids = new StringBuilder();
        for (CartItem line : v.cartInfo.lines) {
            if (line.groupTitle == null) {
                ids.append(ids.length() > 0 ? "," : "").append(line.cartId);
            }
        }
        return ids.toString();
    }

    /** Parameters added to the submit (the seller comments), "&name=value" each. */
    public static String getCartExtras(WeShopOrderCartView v) {
        return v.extraParams;
    }

    public static String getCartNotes(WeShopOrderCartView v) {
        return "";
    }

    public static void appendParam(WeShopOrderCartView v, String param) {
        // Plain concatenation: appending "&a=1" and then "&b=2" gives "&a=1&b=2".
        v.extraParams += param;
    }

    public static String getCurrencySymbol(WeShopOrderCartView v) {
        return v.cartInfo.currency;
    }
}
