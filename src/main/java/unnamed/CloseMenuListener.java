/*
 * Menu-item handler that closes the options menu of the activity behind a ContentShowView;
 * returning false leaves the click unconsumed so normal menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client2349120.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;
    
    public CloseMenuListener(ContentShowView view) {
        this.view = view;
    }
    
    @Override
    public final boolean onMenuItemClick (final MenuItem item) {
        ContentShowView.getActivity(view).closeOptionsMenu();
        return false;
    }
}
