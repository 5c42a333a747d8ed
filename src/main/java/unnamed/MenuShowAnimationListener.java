/*
 * Tracks a menu bar's show animation: it flags the bar as animating at start, then at the end
 * marks it not hidden and clears the animating flag. Repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2349120.view.BaseMenuBar;

public final class MenuShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuShowAnimationListener(BaseMenuBar bar) {
        this.menuBar = bar;
    }

    public final void onAnimationStart(Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        BaseMenuBar.setHidden(this.menuBar, false);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }
}
