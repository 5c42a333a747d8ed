/*
 * Gallery that turns every fling into a single-step move and offers step methods that can be
 * called from any thread, because they post their work to the main looper.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A gallery that moves one picture per fling (from the one under the finger when it went down,
 * however far the drag moved), and whose scrollNext/scrollPrevious may be called from any thread
 * (they run on the UI thread).
 */
public class MyGallery extends Gallery {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int downPosition;

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The selection at finger-down is the point the fling step is counted from.
        downPosition = getSelectedItemPosition();
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The step is taken from the down position, not the current one: down at 3, dragged to 5,
        // then a leftward fling gives 3-5+1 = -1, so the move goes to 4. Returning true keeps the
        // base fling from running.
        move(downPosition - getSelectedItemPosition() + (e1 != null && e2 != null && e2.getX() > e1.getX() ? -1 : 1));
        return true;
    }

    public void scrollNext() {
        post(1);
    }

    public void scrollPrevious() {
        post(-1);
    }

    private void post(final int step) {
        // The handler is tied to the main looper, so setSelection always runs on the UI thread.
        handler.post(new Runnable() {
            public void run() {
                move(step);
            }
        });
    }

    private void move(int step) {
        int position = getSelectedItemPosition() + step;
        // A step that would leave the range, or a missing adapter, does nothing; there is no
        // wrap-around.
        if (getAdapter() != null && position >= 0 && position < getAdapter().getCount()) {
            setSelection(position, true);
        }
    }
}
