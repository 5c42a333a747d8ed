/*
 * Plain holder that the adapter fills; the constructor ignores both of its arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a gallery's product card. */
final class BannerViewHolder {
    ImageView image;
    TextView title;
    TextView price;
    TextView oldPrice;

    BannerViewHolder(BannerGalleryAdapter adapter, byte unused) {
    }
}
