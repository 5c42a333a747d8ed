/*
 * Opens one album when its cover row is clicked. It empties the activity's content layout and adds
 * a new WeShopAlbumView sized to match the parent. The view shows the album at the captured
 * position, with the source taken from the cover view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2349120.view.WeShopAlbumCoverView;
import cn.zhui.client2349120.view.WeShopAlbumView;

final class AlbumCoverClickListener implements View.OnClickListener {
    private AlbumCoverAdapter adapter;
    private int position;

    AlbumCoverClickListener(AlbumCoverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Cleared first so the new album view is the layout's only child.
        this.adapter.activity.contentLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WeShopAlbumView albumView = new WeShopAlbumView(this.adapter.activity);
        albumView.setLayoutParams(params);
        albumView.showAlbum(this.adapter.activity, (AlbumGroup) this.adapter.albums.get(this.position), WeShopAlbumCoverView.getAlbumSource(this.adapter.view));
        this.adapter.activity.contentLayout.addView(albumView);
    }
}
