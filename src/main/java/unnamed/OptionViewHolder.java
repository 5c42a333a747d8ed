/*
 * Holds an option row's title and icon views; the adapter argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an option row. */
final class OptionViewHolder {
    TextView title;
    ImageView icon;

    OptionViewHolder(OptionListAdapter adapter) {
    }
}
