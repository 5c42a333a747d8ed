/*
 * Boots the test server and the main activity under native graphics, waits until home page data
 * exists, then forces a 480 by 800 layout, prints every visible non-empty text in depth-first
 * order and saves what the window draws as a PNG. The measure and layout steps must come before
 * both printing and drawing, because an unmeasured decor view has no size to draw into.
 */
package cn.zhui.client2349120;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the server stand-in, launches the app's launcher activity, waits for
 * the home, prints its visible texts and writes a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        TestServer.start();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        View grid = activity.findViewById(R.id.category_grid);
        // The boolean this returns is not checked here, so the run carries on even if the page
        // data never arrives.
        TestServer.waitFor(() -> main.getPageData(activity) != null);
        TestServer.waitFor(() -> false);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs fix the decor view at 480 by 800 whatever the window's own size, so the
        // printed tree and the bitmap describe the same layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so texts inside a GONE or INVISIBLE parent are
        // never printed even if the children themselves are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
