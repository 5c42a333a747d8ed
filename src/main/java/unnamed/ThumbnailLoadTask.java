/*
 * Loads the banner thumbnail for one URL in doInBackground. When it finishes, it shows the image
 * in the ImageView, makes the image clickable and marks the banner visible. A file cache keyed by
 * a hash of the URL lets later runs skip the download. Whatever the outcome, onPostExecute counts
 * the activity's image latch down once, so anything waiting on it is released even when loading
 * fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.widget.ImageView;

import cn.zhui.client2349120.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
  /**
   * Holds ActionItems; ThumbnailClickListener runs only the first one.
   */
  ArrayList items;
  private Context context;
  final main activity;
  private ImageView imageView;

  public ThumbnailLoadTask(main activity, Context context, ImageView imageView, ArrayList arrayList) {
    this.activity = activity;
    this.context = context;
    this.imageView = imageView;
    this.items = arrayList;
  }

  protected final Bitmap doInBackground(String... urls) {
    return loadBitmap(urls);
  }

  // Loads the image from the file cache, or downloads it, scales it to 60% of the screen width and caches it.
  private Bitmap loadBitmap(String[] urls) {
    Bitmap bitmap = null;
    try {
      String url = urls[0];
      // The same URL always maps to the same cache file name.
      String fileName = "ZHUI_ICONCACHE_" + HashUtil.hash(url) + ".png";
      if (this.activity.getFileStreamPath(fileName).exists()) {
         bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(fileName).getAbsolutePath());
      } else {
        Bitmap downloaded = HttpClient.download(this.context, url);
        int i = downloaded.getHeight();
        int j = downloaded.getWidth();
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int k = display.getWidth();
        // For example, a screen 480 pixels wide gives a width of 288. A 200x100 image then gets
        // height 288*100/200 = 144, which keeps its aspect ratio. Multiplying before dividing
        // limits integer rounding.
        int m = k * 60 / 100;
        Bitmap scaled = Bitmap.createScaledBitmap(downloaded, m, m * i / j, true);
        // Only the scaled copy is used from here on. Scaling to the same size returns the image
        // itself, which is then kept.
        if (scaled != downloaded)
          downloaded.recycle();
        // MODE_PRIVATE replaces any existing file with this name.
        FileOutputStream fileOutputStream = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
          scaled.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
        } finally {
          fileOutputStream.close();
        }
        bitmap = scaled;
      }
    }
    catch (Exception exception) {
      // Any failure here, such as a null download or a zero image width, leaves bitmap null, so
      // onPostExecute skips the display.
      exception.printStackTrace();
    }
    return bitmap;
  }

  protected final void onPostExecute(Bitmap result) {
    if (result != null) {
      this.imageView.setImageBitmap(result);
      this.imageView.setOnClickListener(new ThumbnailClickListener(this));
      main.setBannerVisible(this.activity, true);
    }
    // This runs even when result is null.
    main.getImageLatch(this.activity).countDown();
  }
}
