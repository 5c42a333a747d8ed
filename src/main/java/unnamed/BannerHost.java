/*
 * Keeps the home activity for ShowBannerRunnable, which is given this host.
 */
package unnamed;

import cn.zhui.client2349120.main;

/** Hands the home screen to the runnable that shows its banner. */
public final class BannerHost {
    final main activity;

    public BannerHost(main activity) {
        this.activity = activity;
    }

    /** Shows the banner in its colour and hides it again after its delay. */
    public Runnable showRunnable() {
        // Returns a new runnable on each call.
        return new ShowBannerRunnable(this);
    }
}
