/*
 * A plain holder with five package-private view slots that its creator fills; the constructor sets
 * none of them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ArticleListAdapter row. */
final class TextViewHolder {
    TextView title;
    TextView subtitle;
    TextView footer;
    ImageView image;
    View separator;

    TextViewHolder(ArticleListAdapter adapter, byte unused) {
    }
}
