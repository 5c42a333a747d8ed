/*
 * Holds one menu row's icon and label views; the adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu entry. */
final class MenuItemHolder {
    ImageView icon;
    TextView label;

    MenuItemHolder(MenuItemAdapter adapter) {
    }
}
