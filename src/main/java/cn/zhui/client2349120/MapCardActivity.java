/*
 * Shows one map item, read from the mapitem extra, in a MapCardView that hands the views it
 * creates back through the static setters. loadCard then posts a MapCardLoader to run later on the
 * main thread, and the loader reads the item and the views through the static getters. The map
 * picture's size follows the screen width from BaseActivity. The setters therefore have to run
 * before the posted loader does, or the getters return null.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardLoader;
import unnamed.MapCardView;
import unnamed.MapItem;

/**
 * The card of a place on the map list (extra "mapitem"): a map picture around it, its name,
 * address, phone and description, and a button that dials the phone.
 */
public class MapCardActivity extends BaseActivity {
    private MapItem card;
    private ImageView logoView;
    private TextView titleView;
    private TextView addressView;
    private TextView phoneView;
    private TextView distanceView;
    private RelativeLayout buttonsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves card null, and getCard passes that on as it is.
        card = (MapItem) getIntent().getSerializableExtra("mapitem");
        contentLayout.addView(new MapCardView(this, this));
    }

    /** Fills the card once its views are set. */
    public static void loadCard(MapCardActivity a) {
        // Posting instead of running now lets the current work, such as adding the card view,
        // finish first; the loader runs on a later pass of the main loop.
        new Handler().post(new MapCardLoader(a));
    }

    public static MapItem getCard(MapCardActivity a) {
        return a.card;
    }

    public static int getMapWidth(MapCardActivity a) {
        // 20 pixels narrower than the screen: a 480-pixel width gives 460.
        return a.screenWidth - 20;
    }

    public static int getMapHeight(MapCardActivity a) {
        // Half of the map width, so the picture is twice as wide as it is high; a 480-pixel screen
        // gives 230.
        return (a.screenWidth - 20) / 2;
    }

    public static ImageView getMapImageView(MapCardActivity a) {
        return a.logoView;
    }

    public static TextView getNameView(MapCardActivity a) {
        return a.titleView;
    }

    public static TextView getAddressView(MapCardActivity a) {
        return a.addressView;
    }

    public static TextView getPhoneView(MapCardActivity a) {
        return a.phoneView;
    }

    public static TextView getDescriptionView(MapCardActivity a) {
        // Returns the view stored by setDistanceView.
        return a.distanceView;
    }

    public static View getDialButton(MapCardActivity a) {
        // Returns the layout stored by setButtonsView.
        return a.buttonsView;
    }

    public static void setLogoView(MapCardActivity a, ImageView v) {
        a.logoView = v;
    }

    public static void setTitleView(MapCardActivity a, TextView v) {
        a.titleView = v;
    }

    public static void setAddressView(MapCardActivity a, TextView v) {
        a.addressView = v;
    }

    public static void setPhoneView(MapCardActivity a, TextView v) {
        a.phoneView = v;
    }

    public static void setDistanceView(MapCardActivity a, TextView v) {
        a.distanceView = v;
    }

    public static void setButtonsView(MapCardActivity a, RelativeLayout v) {
        a.buttonsView = v;
    }
}
