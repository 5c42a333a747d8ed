package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.zhui.client2349120.R;

/**
 * Shows a pressed row in the pressed colour until the finger lifts: a group row of the full list
 * then gets back its odd or even background, a person page's entry the entry colour.
 */
final class ItemTouchListener implements View.OnTouchListener {
    private final int position;

    ItemTouchListener(ListFullAdapter adapter, int position) {
        this.position = position;
    }

    /** An entry of the person page (ItemListAdapter). */
    ItemTouchListener(BaseAdapter adapter) {
        this.position = -1;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_row_touch_bg));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(v.getResources().getColor(position < 0 ? R.color.list_press
                    : position % 2 == 1 ? R.color.list_row_odd_bg : R.color.list_row_even_bg));
        }
        return false;
    }
}
