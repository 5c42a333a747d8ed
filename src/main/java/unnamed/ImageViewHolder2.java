package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ItemImageAdapter cell. */
final class ImageViewHolder2 {
    ImageView image;
    TextView label;

    ImageViewHolder2(ItemImageAdapter adapter, byte unused) {
    }
}
