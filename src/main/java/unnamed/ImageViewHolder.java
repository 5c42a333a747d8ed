/*
 * Caches a grid cell's icon and title views for reuse. The adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a button cell in the image viewer's grid. */
final class ImageViewHolder {
    ImageView icon;
    TextView title;

    ImageViewHolder(ImageGridAdapter adapter) {
    }
}
