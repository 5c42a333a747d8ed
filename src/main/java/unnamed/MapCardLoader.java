/*
 * Fills a map card screen from the activity's card. It requests a map image built from the card's
 * location and the map view's width and height, then sets the name, address, phone and description
 * texts. Finally it wires the dial button and titles the screen with the card's name. It touches
 * views directly, so it must run on the UI thread.
 */
package unnamed;

import cn.zhui.client2349120.MapCardActivity;

public final class MapCardLoader implements Runnable {
    final MapCardActivity activity;

    public MapCardLoader(MapCardActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.imageLoader.display(this.activity, DataLoader.buildMapImageUrl(this.activity, MapCardActivity.getCard(this.activity).location, MapCardActivity.getMapWidth(this.activity), MapCardActivity.getMapHeight(this.activity)), MapCardActivity.getMapImageView(this.activity), this.activity.defaultImage, 0, 0, null, 0);
        MapCardActivity.getNameView(this.activity).setText(MapCardActivity.getCard(this.activity).name);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCard(this.activity).address);
        MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
        MapCardActivity.getDescriptionView(this.activity).setText(MapCardActivity.getCard(this.activity).description);
        MapCardActivity.getDialButton(this.activity).setOnClickListener(new MapCardDialListener(this));
        this.activity.showTitle(MapCardActivity.getCard(this.activity).name, null);
    }
}
