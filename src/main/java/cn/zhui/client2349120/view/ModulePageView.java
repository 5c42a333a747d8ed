package cn.zhui.client2349120.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.LoadResult;

public class ModulePageView extends LinearLayout {
    public ModulePageView(Context context) {
        super(context);
    }

    public void setupPage(BaseActivity activity, ActionItem item, LoadResult page) {
    }
}
