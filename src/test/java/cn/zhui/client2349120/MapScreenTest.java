/*
 * Opens the stores list as a map screen (kind 5) through the dispatcher and waits for its marker
 * overlay before any test runs. tap fires an overlay tap at a marker's own point, and popup reads
 * the pop view's title, or null while it is hidden. Tests cover the initial center and zoom,
 * popups and second-tap actions, the detail card, the locate toggle, and the toast shown when the
 * map key is refused or no network is active.
 */
package cn.zhui.client2349120;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2349120.view.CListMapView;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GeneralNetworkListener;
import unnamed.MarkerOverlay;

/** The map list of the stand-in's stores, its markers, the card, locating, and the key check. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private BaseActivity activity;
    private CListMapView view;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ActionItem item = new ActionItem();
        item.type = 250;
        item.kind = 5;
        item.pageUrl = "/list/Items";
        item.actionParam = "&ListID=stores";
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionDispatcher.runAction(host, item, null);
        activity = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        view = (CListMapView) activity.contentLayout.getChildAt(0);
        // The overlay exists only after the list has loaded, so its presence is the readiness
        // signal for every test.
        assertTrue(TestServer.waitFor(() -> CListMapView.getOverlay(view) != null));
    }

    private void tap(int marker) {
        MarkerOverlay overlay = CListMapView.getOverlay(view);
        // Tapping at the exact point of the marker selects that marker, without needing screen
        // coordinates.
        overlay.onTap(overlay.getItem(marker).getPoint(), CListMapView.getMapView());
    }

    private String popup() {
        View pop = CListMapView.getPopView();
        return pop.getVisibility() == View.VISIBLE ? ((TextView) pop.findViewById(R.id.item_title)).getText().toString() : null;
    }

    @Test
    public void mapShowsLocatedPlacesAndMarkersAct() throws Exception {
        MapView map = CListMapView.getMapView();
        // GeoPoint holds microdegrees, so 39915000 is latitude 39.915 and 116404000 is longitude
        // 116.404; the map starts there at zoom 14 with three store markers.
        assertEquals(new GeoPoint(39915000, 116404000), map.getMapCenter());
        assertEquals(14, map.getZoomLevel());
        assertEquals(3, CListMapView.getOverlay(view).size());
        assertEquals("门店地图", activity.getTitle().toString());
        // A first tap on a marker shows its popup; a second tap on the same marker runs its
        // action, here dialing "01065000004"; a tap away from every marker hides the popup; and a
        // second tap on marker 1 opens the card activity.
        tap(2);
        assertEquals("门店 4", popup());
        tap(2);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:01065000004", dial.getDataString());
        tap(1);
        assertEquals("门店 2", popup());
        CListMapView.getOverlay(view).onTap(new GeoPoint(1, 1), map);
        assertEquals(null, popup());
        tap(1);
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());

        MapCardActivity cardActivity = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
        // The phone field fills in only after loading, so this waits for it; the wait's result is
        // not asserted.
        TestServer.waitFor(() -> false == ((TextView) cardActivity.findViewById(R.id.mapCardPhone)).getText().toString().isEmpty());
        assertEquals("东城区第 2 街", ((TextView) cardActivity.findViewById(R.id.mapCardAddress)).getText().toString());
        assertEquals("门店 2", cardActivity.getTitle().toString());
        cardActivity.findViewById(R.id.mapCardButtonGroup).performClick();
        assertEquals("tel:01065000002", shadowOf(cardActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void locateButtonTogglesAndFixMovesMap() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.30);
        // The GPS fix is set before the click so locating has one to report; 39.95 and 116.30
        // become the GeoPoint 39950000, 116300000 checked below.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        View button = CListMapView.getLocateButton(view);
        button.performClick();
        GeoPoint there = new GeoPoint(39950000, 116300000);
        assertTrue(TestServer.waitFor(() -> there.equals(CListMapView.getMapView().getMapCenter())));
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
        // A second click stops the location client and turns the compass off, so the button works
        // as a toggle.
        button.performClick();
        assertTrue(TestServer.waitFor(() -> !CListMapView.getLocationClient(view).isStarted()));
        assertFalse(CListMapView.getLocationOverlay(view).isCompassEnable());
    }

    @Test
    public void refusedKeyOrNoNetworkShowsToast() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty key is refused: a map_key_error toast appears and keyValid becomes false. With
        // a nonempty key but no active network, init still returns true yet shows the same toast.
        new BMapManager(app).init("", new GeneralNetworkListener());
        assertEquals(app.getString(R.string.map_key_error), ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.app.keyValid);
        ShadowToast.reset();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(new BMapManager(app).init("key", new GeneralNetworkListener()));
        assertEquals(app.getString(R.string.map_key_error), ShadowToast.getTextOfLatestToast());
    }
}
