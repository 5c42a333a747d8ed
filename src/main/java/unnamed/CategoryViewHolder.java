/*
 * Holds one grid cell's icon and title views; the constructor stores nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one cell of the home's category grid. */
final class CategoryViewHolder {
    ImageView icon;
    TextView title;

    CategoryViewHolder(CategoryAdapter adapter) {
    }
}
