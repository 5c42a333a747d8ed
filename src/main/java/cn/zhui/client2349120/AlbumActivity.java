package cn.zhui.client2349120;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import cn.zhui.client2349120.component.SlideBackLayout;
import unnamed.AlbumHost;
import unnamed.AlbumImageAdapter;

/** The pictures of a goods page (extra "piclist"), one a screen, with "n/total" above them. */
public class AlbumActivity extends BaseActivity {
    public int imageWidth;
    public int imageHeight;
    public SlideBackLayout pager;
    private TextView pageText;
    private String[] paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayExtra("piclist");
        imageWidth = screenWidth;
        imageHeight = screenWidth;
        pageText = new TextView(this);
        contentLayout.addView(pageText);
        pager = new SlideBackLayout(this);
        contentLayout.addView(pager);
        Gallery gallery = new Gallery(this);
        gallery.setAdapter(new AlbumImageAdapter(this, this, paths));
        new AlbumHost(this, gallery);
        pager.addView(gallery);
    }

    public static TextView getPageText(AlbumActivity a) {
        return a.pageText;
    }

    public static String[] getPaths(AlbumActivity a) {
        return a.paths;
    }
}
