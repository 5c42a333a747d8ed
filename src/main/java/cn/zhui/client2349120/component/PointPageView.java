/*
 * A view that draws pageCount dots centred in its width, with the dot at pageIndex in the darker
 * colour; each setter redraws at once.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per page, the current one filled dark. */
public class PointPageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int pageIndex;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setPageIndex(int index) {
        pageIndex = index;
        invalidate();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Width follows the parent's spec; height is always 12dp.
        setMeasuredDimension(getDefaultSize(0, widthSpec), (int) (12 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, and dot centres are 3r apart.
        float r = getHeight() / 4f;
        // Centres the row: with width 300 and height 24, r is 6, and 4 pages start at 150-27 =
        // 123, giving dots at 123, 141, 159 and 177. An index outside the range leaves every dot
        // light.
        float x = getWidth() / 2f - (pageCount - 1) * 1.5f * r;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == pageIndex ? 0xff424242 : 0xffbdbdbd);
            canvas.drawCircle(x + i * 3 * r, getHeight() / 2f, r, paint);
        }
    }
}
