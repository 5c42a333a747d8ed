/*
 * Menu handler that flips the NightMode flag in the htmlshow preferences and retitles the item to
 * offer the opposite action. It then reloads the content and runs the view's load task on a new
 * thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;
    
    public NightModeMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        SharedPreferences sp = ContentShowView.getActivity(view).getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag defaults to false, so the first click turns night mode on.
        boolean val = !sp.getBoolean("NightMode", false);
        editor.putBoolean("NightMode", val);
        // commit writes synchronously, so the load task started below reads the new value.
        editor.commit();
        item.setTitle(val ? ContentShowView.getActivity(view).getString(R.string.ooo_end_night_mode) : ContentShowView.getActivity(view).getString(R.string.ooo_begin_night_mode));
        ContentShowView.reloadContent(view, 1);
        new Thread(view.loadTask).start();
        return false;
    }
}
