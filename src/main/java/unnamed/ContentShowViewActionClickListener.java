/*
 * Click handler that asks its ContentShowView to show its actions; it keeps no state beyond the
 * view reference.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.ContentShowView;

public final class ContentShowViewActionClickListener implements View.OnClickListener {
    private ContentShowView view;

    public ContentShowViewActionClickListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onClick (final View v) {
        view.showActions();
    }
}
