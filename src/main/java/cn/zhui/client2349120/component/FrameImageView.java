/*
 * Plain ImageView with only the XML-inflation constructor, so layouts can name it; it adds no
 * behaviour.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The picture of an image cell of a module page (layout mainlayout6). */
public class FrameImageView extends ImageView {
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
