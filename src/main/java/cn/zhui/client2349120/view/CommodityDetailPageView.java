package cn.zhui.client2349120.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.ShareInfo;

public class CommodityDetailPageView extends LinearLayout {
    public CommodityDetailPageView(Context context) {
        super(context);
    }

    public void a(BaseActivity activity, ActionItem item, ShareInfo page) {
    }
}
