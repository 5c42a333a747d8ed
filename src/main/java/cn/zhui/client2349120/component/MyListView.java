/*
 * ListView subclass with the code and XML-inflation constructors only; it adds no behaviour.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of module pages and list screens. */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
