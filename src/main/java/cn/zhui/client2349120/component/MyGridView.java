/*
 * GridView subclass with the code and XML-inflation constructors only; it adds no behaviour.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** The grid of module pages and grid screens. */
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
