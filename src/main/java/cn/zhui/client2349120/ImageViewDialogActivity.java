/*
 * Shows one picture in a bare ImageView that is at least 200 by 200 pixels, with its address taken
 * from the SourceID extra through DataLoader.getImageUrl. A tap hands the activity to
 * OpenViewerClickListener, which can read the id back through getSourceId.
 */
package cn.zhui.client2349120;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.DataLoader;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/** A picture (extra SourceID, its address) in a small window; tapping it opens the full viewer. */
public class ImageViewDialogActivity extends Activity {
    private final ImageLoader imageLoader = new ImageLoader();
    private String sourceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read before the click listener is set, so getSourceId has a value whenever a
        // tap can happen; a missing extra leaves it null.
        sourceId = getIntent().getStringExtra("SourceID");
        ImageView image = new ImageView(this);
        image.setMinimumWidth(200);
        image.setMinimumHeight(200);
        image.setOnClickListener(new OpenViewerClickListener(this));
        setContentView(image);
        imageLoader.display(this, DataLoader.getImageUrl(this, sourceId, 0, 0), image, null, 0, 0, null, 0);
    }

    public static String getSourceId(ImageViewDialogActivity activity) {
        return activity.sourceId;
    }
}
