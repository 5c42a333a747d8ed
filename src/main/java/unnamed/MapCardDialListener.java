/*
 * Opens the dialer with the phone number from the card of the loader's activity. ACTION_DIAL only
 * fills in the number, and the user must place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2349120.MapCardActivity;

/**
 * 地图浏览_名片_一键拨打
 */
final class MapCardDialListener implements View.OnClickListener {
	
	private MapCardLoader card;
	
	MapCardDialListener(MapCardLoader card) {
		this.card = card;
	}
	
	public final void onClick(View v) {
		String phoneStr = "tel:" + MapCardActivity.getCard(card.activity).phone;
		Uri uri = Uri.parse(phoneStr);
		Intent it = new Intent(Intent.ACTION_DIAL, uri);
		card.activity.startActivity(it);
	}
	
}
