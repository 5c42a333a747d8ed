/*
 * Two view slots for one thumb, filled by its creator; the constructor sets neither.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one thumb under a goods page. */
final class ThumbHolder {
    ImageView image;
    TextView text;

    ThumbHolder(CommodityImageAdapter adapter, byte unused) {
    }
}
