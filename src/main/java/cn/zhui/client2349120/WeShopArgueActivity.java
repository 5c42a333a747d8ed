package cn.zhui.client2349120;

import android.app.Activity;

public class WeShopArgueActivity extends Activity {
}
