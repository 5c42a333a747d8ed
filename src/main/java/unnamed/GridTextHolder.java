/*
 * View holder for a tab's title and icon; the adapter argument is ignored.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab: its title and its up/down icon. */
final class GridTextHolder {
    TextView title;
    ImageView icon;

    GridTextHolder(BaseAdapter adapter) {
    }
}
