/*
 * Shows the list's located entries on a Baidu map, in a frame with a locate toggle button laid
 * over its bottom edge. The constructor builds the map, the user-location overlay and the location
 * client. It registers the activity's resume, destroy and save-state callbacks and sets its own
 * loadTask. That task fetches the list once and, on success with entries, hands the map to
 * MapInitializer. The static getters and setters are how the helper classes read and change the
 * marker overlay, selection, locating flag and popup. map and popView are static, so building a
 * second map screen replaces the first one's references.
 */
package cn.zhui.client2349120.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.ImgTxtButton;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.DataLoader;
import unnamed.HtmlResult;
import unnamed.LocateButtonListener;
import unnamed.MapDestroyCallback;
import unnamed.MapInitializer;
import unnamed.MapLocationReceiver;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.MarkerOverlay;

/**
 * The list's places on a Baidu map: a marker per located place, a popup with the tapped one's
 * name, and a button that turns following the user's location on and off. The map and its popup
 * are kept statically, as the given helpers reach them: one map screen at a time.
 */
public class CListMapView extends ListScreen {
    private static MapView map;
    private static View popView;
    private final MapController controller;
    private MarkerOverlay overlay;
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    /**
     * Starts at -1, before any marker index has been set through setSelectedIndex.
     */
    private int selected = -1;
    private final LocationClient locationClient;
    private final MyLocationOverlay locationOverlay;
    private final LocationData locationData = new LocationData();
    /**
     * Only changed through setLocating; false until then.
     */
    private boolean locating;
    private final View locateButton;

    public CListMapView(final BaseActivity activity, ActionItem item) {
        super(activity, item);
        FrameLayout frame = new FrameLayout(activity);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Stored in the static field, so getMapView always returns the map of the most recently
        // built screen.
        map = new MapView(activity);
        frame.addView(map, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        controller = map.getController();
        locationOverlay = new MyLocationOverlay(map);
        // Added first, ahead of any overlay that is added after loading.
        map.getOverlays().add(locationOverlay);
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(new MapLocationReceiver(this));
        locateButton = new ImgTxtButton(activity, R.drawable.ic_default_location_b, activity.getString(R.string.map_locate));
        locateButton.setBackgroundResource(R.drawable.button_locate_toggle);
        locateButton.setOnClickListener(new LocateButtonListener(this));
        frame.addView(locateButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        activity.resumeListener = new MapResumeCallback(this);
        activity.destroyListener = new MapDestroyCallback(this);
        activity.stateSavable = new MapSaveStateCallback(this);
        // Views are only touched inside handler posts, never directly in this task, so they change
        // on the main thread even if the fetch runs on a worker thread.
        loadTask = () -> {
            loading = true;
            try {
                // Always page 1: the map makes a single fetch and has no paging.
                data = DataLoader.fetchList(activity, url, "", 1, 0, query);
            } catch (Exception e) {
                // data is cleared, so in choiceListener a choice past retry finishes the activity.
                data = null;
                // On failure a fresh result carrying just the exception text is shown;
                // String.valueOf turns a null message into the text "null" instead of throwing.
                HtmlResult failed = new HtmlResult();
                failed.message = String.valueOf(e.getMessage());
                handler.post(() -> showStatus(failed));
                return;
            }
            handler.post(() -> {
                loading = false;
                progressDialog.dismiss();
                // A failed status shows the dialog; a success with no banner items leaves the map
                // without menu or markers.
                if (!data.status.success) {
                    showStatus(data.status);
                } else if (!data.bannerItems.isEmpty()) {
                    updateMenu(this, data.header);
                    // Menu first, then markers, then the result goes to the activity.
                    new MapInitializer(this).run();
                    activity.showResult(data);
                }
            });
        };
        progressDialog.show();
        load();
    }

    DialogInterface.OnClickListener choiceListener(HtmlResult result, CharSequence[] items) {
        return (dialog, which) -> {
            if (which < result.actions.size()) {
                ActionDispatcher.runAction(activity, result.actions.get(which), null);
            } else if (which == result.actions.size() && !result.retryDisabled) {
                // Retry goes through load() here, not through a new thread started directly.
                load();
            } else if (data == null || result != data.status) {
                activity.finish();
            }
        };
    }

    /**
     * Static because the map is static: the last built map, or null before any.
     */
    public static MapView getMapView() {
        return map;
    }

    public static MapController getMapController(CListMapView v) {
        return v.controller;
    }

    public static LocationClient getLocationClient(CListMapView v) {
        return v.locationClient;
    }

    /** Locate by GPS, in Baidu's coordinates. */
    public static void setLocationOption(CListMapView v) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        v.locationClient.setLocOption(option);
    }

    public static boolean isLocating(CListMapView v) {
        return v.locating;
    }

    public static void setLocating(CListMapView v, boolean locating) {
        v.locating = locating;
    }

    public static View getLocateButton(CListMapView v) {
        return v.locateButton;
    }

    public static MyLocationOverlay getLocationOverlay(CListMapView v) {
        return v.locationOverlay;
    }

    public static LocationData getLocationData(CListMapView v) {
        return v.locationData;
    }

    public static MarkerOverlay getOverlay(CListMapView v) {
        return v.overlay;
    }

    public static void setOverlay(CListMapView v, MarkerOverlay overlay) {
        v.overlay = overlay;
    }

    public static ArrayList<OverlayItem> getOverlayItems(CListMapView v) {
        return v.overlayItems;
    }

    public static View getPopView() {
        return popView;
    }

    public static void setPopView(View view) {
        popView = view;
    }

    public static int getSelectedIndex(CListMapView v) {
        return v.selected;
    }

    public static void setSelectedIndex(CListMapView v, int index) {
        v.selected = index;
    }
}
