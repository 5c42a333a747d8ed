/*
 * display() tags each view with the URL it asked for and serves cached bitmaps at once. Otherwise
 * it downloads on a two-thread pool, scales, caches and posts the result to the main thread. The
 * tag is the shared state: the posted runnable sets the image only if the tag still equals its
 * URL, and clear() resets the tag so pending loads drop their result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.zhui.client2349120.R;

/**
 * Loads server images into image views off the UI thread, keeping recent ones in memory. A view
 * that was handed another URL meanwhile keeps its newer image.
 */
public final class ImageLoader {
    /**
     * Holds at most 48 bitmaps by count, whatever their size, because sizeOf is not overridden.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(48);
    private final ExecutorService pool = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the image at url in view, scaled to width x height when both are positive. The
     * placeholder, if any, shows until the image arrives; listener and flags are not used.
     */
    public void display(final Context context, final String url, final ImageView view,
            Bitmap placeholder, final int width, final int height, Object listener, int flags) {
        // This returns before tagging, so the view keeps whatever tag and image it had.
        if (url == null || url.length() == 0) {
            return;
        }
        // Tagging before the cache check means a cache hit also voids older pending loads for this
        // view.
        view.setTag(R.id.image_url, url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        pool.execute(new Runnable() {
            public void run() {
                try {
                    Bitmap bitmap = HttpClient.download(context, url);
                    if (bitmap == null) {
                        return;
                    }
                    // The bitmap is cached under the URL alone at the scaled size. A later call
                    // for the same URL gets that bitmap whatever size it asks for.
                    if (width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    // LruCache synchronizes its methods, so pool threads may put while the UI
                    // thread gets.
                    cache.put(url, bitmap);
                    final Bitmap loaded = bitmap;
                    handler.post(new Runnable() {
                        public void run() {
                            // Example: a row asks for A, then is reused for B. When A finishes
                            // later it sees tag B and is dropped, though A stays cached.
                            if (url.equals(view.getTag(R.id.image_url))) {
                                view.setImageBitmap(loaded);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure is only logged, and the placeholder or earlier image stays.
                    DataLoader.log("image " + url + ": " + e);
                }
            }
        });
    }

    /** Empties the view, and keeps a load still running for it from filling it later. */
    public void clear(ImageView view) {
        view.setTag(R.id.image_url, null);
        view.setImageDrawable(null);
    }
}
