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

/**
 * Loads one banner image off the main thread, then shows it. The activity's image latch is counted
 * down whether or not an image was loaded.
 */
public final class ThumbnailLoadTask extends AsyncTask<String, Void, Bitmap> {
  ArrayList items;
  private Context context;
  final main activity;
  private ImageView imageView;

  public ThumbnailLoadTask(main paramMain, Context paramContext, ImageView paramImageView, ArrayList arrayList) {
    this.activity = paramMain;
    this.context = paramContext;
    this.imageView = paramImageView;
    this.items = arrayList;
  }

  protected final Bitmap doInBackground(String... paramArrayOfString) {
    return loadBitmap(paramArrayOfString);
  }

  // Loads the image from the file cache, or downloads it, scales it to 60% of the screen width and caches it.
  private Bitmap loadBitmap(String[] paramArrayOfString) {
    Bitmap localObject = null;
    try {
      String str1 = paramArrayOfString[0];
      // The cache file name comes from a hash of the URL, so the same URL reuses the stored file.
      String str2 = "ZHUI_ICONCACHE_" + HashUtil.hash(str1) + ".png";
      if (this.activity.getFileStreamPath(str2).exists()) {
         localObject = BitmapFactory.decodeFile(this.activity.getFileStreamPath(str2).getAbsolutePath());
      } else {
        Bitmap localBitmap1 = HttpClient.download(this.context, str1);
        int i = localBitmap1.getHeight();
        int j = localBitmap1.getWidth();
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int k = display.getWidth();
        // For example, a 720 px wide screen gives 432 px, and a 400x200 image becomes 432x216. A
        // zero-width download throws here, and the result is null.
        int m = k * 60 / 100;
        Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, m, m * i / j, true);
        // Only the scaled copy is used from here on. Scaling to the same size returns the image
        // itself, which is then kept.
        if (localBitmap2 != localBitmap1)
          localBitmap1.recycle();
        FileOutputStream fileOutputStream = this.activity.openFileOutput(str2, 0);
        try {
          localBitmap2.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
        } finally {
          fileOutputStream.close();
        }
        localObject = localBitmap2;
      }
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    return localObject;
  }

  protected final void onPostExecute(Bitmap result) {
    if (result != null) {
      this.imageView.setImageBitmap(result);
      this.imageView.setOnClickListener(new ThumbnailClickListener(this));
      main.setBannerVisible(this.activity, true);
    }
    // Counted down on both success and failure, so each task releases the latch exactly once.
    main.getImageLatch(this.activity).countDown();
  }
}
