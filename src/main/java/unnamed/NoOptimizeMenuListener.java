/*
 * Menu handler that toggles the NoOptimize integer in the htmlshow preferences between 0 and 1 and
 * updates the item title to match. It then reloads the content and runs the view's load task on a
 * new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public NoOptimizeMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick (final MenuItem item) {
        SharedPreferences sp = ContentShowView.getActivity(view).getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        int NoOptimize = sp.getInt("NoOptimize", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Increment then modulo 2 flips the value, 0 to 1 and 1 to 0; a stored value above 1 is
        // folded into that range, e.g. 2 becomes 1.
        NoOptimize++;
        NoOptimize %= 2;
        editor.putInt("NoOptimize", NoOptimize);
        editor.commit();
        item.setTitle(NoOptimize == 0 ? ContentShowView.getActivity(view).getString(R.string.ooo_off_no_optimize) : ContentShowView.getActivity(view).getString(R.string.ooo_on_no_optimize));
        ContentShowView.reloadContent(view, 1);
        Thread t = new Thread(view.loadTask);
        t.start();
        return false;
    }
}
