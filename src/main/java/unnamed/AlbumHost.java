/*
 * Wraps the album activity. While it is being built, it attaches an AlbumPageSelectedListener to
 * the gallery and gives that listener both this host and the activity.
 */
package unnamed;

import android.widget.AdapterView;

import cn.zhui.client2349120.AlbumActivity;

/** Holds the album screen for its page listener, which it sets on the screen's gallery. */
public final class AlbumHost {
    public final AlbumActivity activity;

    public AlbumHost(AlbumActivity activity, AdapterView gallery) {
        this.activity = activity;
        gallery.setOnItemSelectedListener(new AlbumPageSelectedListener(this, activity));
    }
}
