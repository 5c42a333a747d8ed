/*
 * Holds one goods row's image, texts and two action buttons. The constructor sets none of them, so
 * every field starts null until something assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of the order detail. */
final class OrderGoodsViewHolder {
    ImageView image;
    TextView labelText;
    TextView nameText;
    TextView specText;
    TextView priceText;
    TextView quantityText;
    TextView firstActionButton;
    TextView secondActionButton;

    OrderGoodsViewHolder(OrderDetailAdapter adapter) {
    }
}
