/*
 * Holds the row's views so the adapter can refill them without looking them up again. Neither
 * constructor argument is kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of one person-page entry row. */
final class ItemHolder {
    ImageView avatarImage, bannerImage, bannerRightImage;
    RelativeLayout bannerLayout;
    TextView nameText, descText, bannerUpperText, bannerLowerText, timeText, agreeText, commentText;

    ItemHolder(ItemListAdapter adapter, byte unused) {
    }
}
