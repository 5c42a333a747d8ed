/*
 * View holder with three fields the adapter fills in; the constructor arguments are unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery's picture with its title and subtitle. */
final class GridItemHolder {
    ImageView image;
    TextView title;
    TextView subtitle;

    GridItemHolder(BannerGalleryAdapter adapter, byte unused) {
    }
}
