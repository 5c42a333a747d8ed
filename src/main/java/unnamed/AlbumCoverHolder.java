/*
 * Caches the cover image and title views of one album row; the constructor argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2349120.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder{
    ImageView image;
    TextView title;

    AlbumCoverHolder(WeShopAlbumCoverView view) {
    }
}
