/*
 * Highlights a row on ACTION_DOWN and clears its background on any other action. Returning false
 * lets the click still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks the row while it is pressed; the click goes on to the row's listener. */
final class OptionTouchListener implements View.OnTouchListener {
    OptionTouchListener(OptionListAdapter adapter, int position) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        view.setBackgroundColor(event.getAction() == MotionEvent.ACTION_DOWN ? 0xFFB3E5FC : 0);
        return false;
    }
}
