/*
 * ImageView that, when built as square, measures its height with the width's constraint.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.widget.ImageView;

/** A grid cell's picture; a square one is as high as it is wide. */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the same limit as the
        // width.
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
