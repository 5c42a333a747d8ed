/*
 * A menu tap opens a list dialog on the content view's activity, with its title and rows taken
 * from resources. The chosen row goes to a TextSizeListener, which wraps a new
 * ContentShowMenuHandler for the same view. Returning true marks the click as consumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

/** Menu item that offers small, medium and large text; TextSizeListener stores the choice. */
public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    private final ContentShowView view;

    public TextSizeMenuListener(ContentShowView view) {
        this.view = view;
    }

    public boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(ContentShowView.getActivity(view)).setTitle(R.string.content_text_size)
                .setItems(R.array.content_text_sizes, new TextSizeListener(new ContentShowMenuHandler(view))).show();
        return true;
    }
}
