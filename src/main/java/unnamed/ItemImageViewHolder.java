/*
 * Keeps a cell's image and label views. The constructor stores neither of its arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ItemImageAdapter cell. */
final class ItemImageViewHolder {
    ImageView image;
    TextView label;

    ItemImageViewHolder(ItemImageAdapter adapter, byte unused) {
    }
}
