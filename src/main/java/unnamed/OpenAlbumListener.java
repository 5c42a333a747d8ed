/*
 * Opens AlbumActivity for the commodity's pictures. It passes the picture list stored on the page
 * view under "piclist" and sets "isExtends" to true. The list is read at click time, so it matches
 * what the view holds then.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.AlbumActivity;
import cn.zhui.client2349120.view.CommodityDetailPageView;

final class OpenAlbumListener implements View.OnClickListener {
	
	private CommodityDetailUpdater updater;

	OpenAlbumListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CommodityDetailPageView.getActivity(updater.view),AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist",CommodityDetailPageView.getPictures(updater.view));
		CommodityDetailPageView.getActivity(updater.view).startActivity(intent);
	}

}
