/*
 * Static helpers that turn dp into pixels, look up resource ids by name in the app's own package,
 * and encode a bitmap as JPEG.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Screen units, resources by name and bitmap encoding. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels of a length in dp on this screen. */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5,
        // where a plain cast would give 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The id of a layout resource by its name, 0 if there is none. */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** JPEG bytes of the bitmap, optionally recycling it. */
    public static byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; JPEG keeps no alpha, so transparent areas do not survive.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Recycling happens after compression, so the bytes are complete; the caller must not draw
        // the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** The id of the drawable of that name, 0 if there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
