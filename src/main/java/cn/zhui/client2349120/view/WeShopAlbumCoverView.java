/*
 * Fetches a shop's album groups on a worker thread, using the item's actionParam. It then sets an
 * AlbumCoverAdapter on the list from the main thread, or shows a toast with the exception's
 * message. The adapter gets this view, so it can read the shop back through getAlbumSource.
 */
package cn.zhui.client2349120.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumGroup;
import unnamed.DataLoader;

/** A shop's albums, each a cover and "name(count)"; a tap shows the album. */
public class WeShopAlbumCoverView extends LinearLayout {
    /**
     * Set by show(); it stays null until then.
     */
    private ActionItem item;
    private final ListView list;

    public WeShopAlbumCoverView(Context context) {
        super(context);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the albums of the item's shop and lists them. */
    public void show(final BaseActivity activity, final ActionItem item) {
        this.item = item;
        // Created per call on the main looper, so both the adapter and the toast run on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            public void run() {
                try {
                    // The blocking load runs here on the worker thread; any exception skips the
                    // adapter and goes to the toast branch.
                    final List<AlbumGroup> albums = DataLoader.loadAlbums(activity, item.actionParam);
                    handler.post(new Runnable() {
                        public void run() {
                            list.setAdapter(new AlbumCoverAdapter(WeShopAlbumCoverView.this, albums, activity));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    /** The shop the albums belong to. */
    public static ActionItem getAlbumSource(WeShopAlbumCoverView v) {
        // Returns whatever item the last show() call stored.
        return v.item;
    }
}
