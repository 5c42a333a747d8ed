package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.R;

/** Shows a pressed entry row in the pressed colour until the finger lifts. */
final class ItemTouchListener implements View.OnTouchListener {
    ItemTouchListener(ItemListAdapter adapter) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(2131230754));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_press));
        }
        return false;
    }
}
