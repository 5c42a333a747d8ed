/*
 * Closes the adapter's menu bar, then opens the main activity from the adapter's activity with
 * CLEAR_TOP and SINGLE_TOP.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.main;

final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Gives this listener both the hosting activity and the menu bar. It is set once in the
     * constructor.
     */
    private MenuItemAdapter adapter;

    HomeMenuClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        this.adapter.menuBar.closeMenu();
        Intent intent = new Intent(this.adapter.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing main activity, finishing those above
        // it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
