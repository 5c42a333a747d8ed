/*
 * Fetches a module page's bar image off the UI thread and places it as the first child of the
 * content layout. It reuses an ImageView found by its tag when one is already there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zhui.client2349120.BaseActivity;

/** Loads a module page's image bar and shows it at the top of the page's content. */
public final class ContentLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private static final String BAR = "imageBar";
    private final BaseActivity activity;
    private final View contentLayout;
    private final String imageUrl;

    public ContentLoadTask(BaseActivity activity, View contentLayout, String imageUrl) {
        this.activity = activity;
        this.contentLayout = contentLayout;
        this.imageUrl = imageUrl;
    }

    /**
     * Any failure is logged and becomes a null bitmap, which onPostExecute ignores. Width and
     * height 0 leave the image address without a size request.
     */
    protected Bitmap doInBackground(Object... params) {
        try {
            return HttpClient.download(activity, DataLoader.getImageUrl(activity, imageUrl, 0, 0));
        } catch (Exception e) {
            DataLoader.log("image bar not loaded: " + e);
            return null;
        }
    }

    protected void onPostExecute(Bitmap bitmap) {
        // Nothing is shown when the layout is not a ViewGroup, because children can only be added
        // to one.
        if (bitmap == null || !(contentLayout instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) contentLayout;
        // Looking the bar up by its tag means repeated runs replace the bitmap in one view instead
        // of adding another bar.
        ImageView bar = (ImageView) group.findViewWithTag(BAR);
        if (bar == null) {
            bar = new ImageView(activity);
            bar.setTag(BAR);
            bar.setAdjustViewBounds(true);
            bar.setScaleType(ImageView.ScaleType.FIT_XY);
            group.addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bar.setImageBitmap(bitmap);
    }
}
