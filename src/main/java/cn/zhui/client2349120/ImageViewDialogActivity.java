package cn.zhui.client2349120;

/**
 * The image dialog that entry pictures open with extra SourceID (the picture). Only its start is
 * here; the dialog itself is the form/image issue's.
 */
public class ImageViewDialogActivity extends BaseActivity {
}
