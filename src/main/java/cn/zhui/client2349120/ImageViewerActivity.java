package cn.zhui.client2349120;

import android.app.Activity;

public class ImageViewerActivity extends Activity {
}
