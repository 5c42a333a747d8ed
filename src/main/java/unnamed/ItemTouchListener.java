/*
 * Colours the row on press and restores its resting colour on release or cancel. The position
 * fixed at construction picks that resting colour.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.R;

/**
 * Highlights a row while it is pressed, then gives back its background: a group row its odd or
 * even colour, a person-page entry (position -1) the list colour.
 */
final class ItemTouchListener implements View.OnTouchListener {
    /**
     * This is -1 from the ItemListAdapter constructor, otherwise the row position.
     */
    private final int position;

    ItemTouchListener(ListFullAdapter adapter, int position) {
        this.position = position;
    }

    ItemTouchListener(ItemListAdapter adapter) {
        this.position = -1;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.list_row_touch_bg));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Example: position 3 gets the odd colour and 0 the even one. Other actions, such as
            // MOVE, leave the colour alone.
            v.setBackgroundColor(v.getResources().getColor(position < 0 ? R.color.list_press
                    : position % 2 == 1 ? R.color.list_row_odd_bg : R.color.list_row_even_bg));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
