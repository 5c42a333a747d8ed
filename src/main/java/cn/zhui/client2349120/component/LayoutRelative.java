package cn.zhui.client2349120.component;

import android.content.Context;
import android.widget.RelativeLayout;

public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }
}
