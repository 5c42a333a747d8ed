/*
 * Menu handler that toggles the ShowImg setting in the htmlshow preferences and retitles the item.
 * It then reloads the content and runs the view's load task on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.ContentShowView;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
    private ContentShowView view;

    public ShowImageMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        SharedPreferences sp = ContentShowView.getActivity(view).getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        // ShowImg defaults to 1, so the first click stores 0 and switches the title to the
        // hide-image string; the next click returns it to 1.
        int ShowImg = sp.getInt("ShowImg", 1);
        SharedPreferences.Editor editor = sp.edit();
        ShowImg++;
        ShowImg %= 2;
        editor.putInt("ShowImg", ShowImg);
        editor.commit();
        item.setTitle(ShowImg == 0 ? ContentShowView.getActivity(view).getString(R.string.ooo_hide_image) : ContentShowView.getActivity(view).getString(R.string.ooo_show_image));
        ContentShowView.reloadContent(view, 1);
        new Thread(view.loadTask).start();
        return false;
    }
}
