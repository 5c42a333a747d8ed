package cn.zhui.client2349120;

/**
 * The share screen that articles and goods pages open with extras ActionItem, Title and ImageURL.
 * Only its start is here; the screen itself is the share issue's.
 */
public class ShareActivity extends BaseActivity {
}
