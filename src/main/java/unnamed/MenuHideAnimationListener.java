/*
 * Tracks a menu bar's hide animation: the bar is flagged as animating at start, and at the end it
 * is marked hidden before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2349120.view.BaseMenuBar;

public final class MenuHideAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuHideAnimationListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setHidden(this.menuBar, true);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }
}
