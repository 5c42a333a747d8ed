/*
 * Touch handler that paints the touch colour on press and the row's alternating stripe colour on
 * every other action.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.R;

/** Highlights a file row while it is touched, then gives back its stripe colour. */
final class FileItemTouchListener implements View.OnTouchListener {
    private final int position;

    FileItemTouchListener(FileListAdapter adapter, int position) {
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // Any action but down, move included, restores the stripe: odd positions get gray and even
        // ones white, so position 3 is gray.
        int color = event.getAction() == MotionEvent.ACTION_DOWN ? R.color.list_row_touch_bg
                : position % 2 == 1 ? R.color.tableRowBackgroundGray : R.color.tableRowBackgroundWhite;
        view.setBackgroundColor(view.getResources().getColor(color));
        // Returning false leaves the event unconsumed, so the row's click handling still runs.
        return false;
    }
}
