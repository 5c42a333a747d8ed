/*
 * Stores the position of the shop row whose remark was touched in the adapter's selectedPosition,
 * and only when the touch ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers which shop row's remark the user touched, so the focus stays there on rebind. */
final class CartItemTouchListener implements View.OnTouchListener {
    private final CartItemAdapter adapter;
    private final int position;

    CartItemTouchListener(CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.selectedPosition = position;
        }
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // its cursor as usual.
        return false;
    }
}
