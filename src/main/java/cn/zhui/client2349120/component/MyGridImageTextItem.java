/*
 * A vertical cell, centred horizontally, holding a picture over a centred title, with a touch
 * listener that highlights it while it is pressed.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TouchHighlightListener;

/** A grid cell of a picture over its title, highlighted while pressed. */
public class MyGridImageTextItem extends LinearLayout {
    public final ImageView image;
    public final TextView title;

    public MyGridImageTextItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        // Centre-crop fills the picture's box and cuts off whatever overflows.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title);
        // The listener gets the whole cell so it can change the cell's look.
        setOnTouchListener(new TouchHighlightListener(this));
    }
}
