/*
 * Builds a vertical form for one receiver address and exposes its private parts through static
 * accessors, so that classes in the unnamed package (the region search, the city pick result and
 * the save listener) can read and fill it. The constructor reads the activity's intent once.
 * IsModify picks edit mode, ReceiverInfo prefills the inputs, and IsFirst forces the default box
 * on. The province, city and district labels are created here but never filled by this class;
 * other code reaches them through the accessors.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.AddressSaveClickListener;
import unnamed.AddressSearchClickListener;
import unnamed.CityItem;
import unnamed.CityPickResultListener;
import unnamed.ReceiverInfo;

/**
 * Adds a receiver (or, with IsModify, edits the ReceiverInfo passed): region picked from the
 * server's list, detail address, name, mobile, postcode and the default flag (on for the first).
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
    /**
     * Built with the please_wait message but never shown by this class; it is public so other code
     * can show and dismiss it.
     */
    public final Dialog progressDialog;
    private final BaseActivity activity;
    /**
     * Handler() binds to the looper of the thread running the constructor, so anything posted
     * through getUiHandler runs on that thread, normally the main thread.
     */
    private final Handler uiHandler = new Handler();
    private final boolean editMode;
    private final ReceiverInfo receiverInfo;
    /**
     * Null until setSelectedCities is called; nothing in this class reads it.
     */
    private ArrayList<CityItem> selectedCities;
    private final TextView provinceView;
    private final TextView cityView;
    private final TextView districtView;
    private final EditText addressInput;
    private final EditText nameInput;
    private final EditText mobileInput;
    private final EditText postCodeInput;
    private final CheckBox defaultFlag;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        Intent intent = activity.getIntent();
        editMode = intent.getBooleanExtra("IsModify", false);
        ReceiverInfo given = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
        // A passed ReceiverInfo is used only in edit mode. Otherwise, or when the extra is
        // missing, a fresh ReceiverInfo backs the form, so the prefills below never read from a
        // null info.
        receiverInfo = editMode && given != null ? given : new ReceiverInfo();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(activity.getString(R.string.please_wait));
        progressDialog = progress;
        // This is a plain assignment, so it replaces whatever listener the activity had; results
        // reaching BaseActivity.onActivityResult now go to a CityPickResultListener for this view.
        activity.activityResultListener = new CityPickResultListener(this);
        LinearLayout region = new LinearLayout(activity);
        // The search listener sits on the whole row, not on the three labels inside it.
        region.setOnClickListener(new AddressSearchClickListener(this));
        addView(region);
        // The order of these three calls is the left-to-right order of the labels in the row.
        provinceView = region(region, R.string.shop_province);
        cityView = region(region, R.string.shop_city);
        districtView = region(region, R.string.shop_district);
        addressInput = input(R.string.shop_address_hint, receiverInfo.address);
        nameInput = input(R.string.shop_name_hint, receiverInfo.receiverName);
        mobileInput = input(R.string.shop_mobile_hint, receiverInfo.mobileNumber);
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        postCodeInput = input(R.string.shop_postcode_hint, receiverInfo.postCode);
        postCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        defaultFlag = new CheckBox(activity);
        defaultFlag.setText(R.string.shop_default);
        // Checked when either the stored info is default or IsFirst is true; with both false the
        // box starts unchecked.
        defaultFlag.setChecked(receiverInfo.isDefault || intent.getBooleanExtra("IsFirst", false));
        addView(defaultFlag);
        Button save = new Button(activity);
        save.setText(R.string.shop_save);
        save.setOnClickListener(new AddressSaveClickListener(this));
        addView(save);
    }

    private TextView region(LinearLayout row, int hint) {
        TextView t = new TextView(activity);
        t.setHint(hint);
        t.setPadding(8, 16, 8, 16);
        // Width 0 with weight 1 gives each of the three labels an equal third of the row.
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private EditText input(int hint, String text) {
        EditText e = new EditText(activity);
        e.setHint(hint);
        e.setText(text);
        // Each input is added to this layout at once, so the order of the input() calls is the
        // on-screen order below the region row.
        addView(e);
        return e;
    }

    /**
     * v is not used; the dialog only needs the activity, and OK with a null listener just closes
     * it.
     */
    public static void showMessage(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
        return v.activity;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
        return v.receiverInfo;
    }

    public static EditText getAddressInput(WeShopReceiverAddressAddView v) {
        return v.addressInput;
    }

    public static EditText getNameInput(WeShopReceiverAddressAddView v) {
        return v.nameInput;
    }

    public static EditText getMobileInput(WeShopReceiverAddressAddView v) {
        return v.mobileInput;
    }

    public static EditText getPostCodeInput(WeShopReceiverAddressAddView v) {
        return v.postCodeInput;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView v) {
        return v.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView v) {
        return v.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView v) {
        return v.districtView;
    }

    /**
     * Reads the box at call time, so it reflects the user's latest choice rather than the initial
     * value.
     */
    public static boolean getDefaultFlag(WeShopReceiverAddressAddView v) {
        return v.defaultFlag.isChecked();
    }

    public static boolean isEditMode(WeShopReceiverAddressAddView v) {
        return v.editMode;
    }

    public static Handler getUiHandler(WeShopReceiverAddressAddView v) {
        return v.uiHandler;
    }

    public static ArrayList<CityItem> getSelectedCities(WeShopReceiverAddressAddView v) {
        return v.selectedCities;
    }

    public static void setSelectedCities(WeShopReceiverAddressAddView v, ArrayList<CityItem> cities) {
        v.selectedCities = cities;
    }
}
