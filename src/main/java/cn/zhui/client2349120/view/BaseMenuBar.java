/*
 * The frame covers the page and holds the grid at its bottom. show slides the grid up from one
 * grid height below, and closeMenu slides it back down. The animation listeners update the
 * animating and hidden flags through the static setters, so both calls are ignored while a slide
 * runs.
 */
package cn.zhui.client2349120.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.LoadCallback;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;

/**
 * The page's menu: a grid of entries sliding up over a dimmed page; a tap outside the grid
 * closes it. Also the activity's side panel (show / closeMenu).
 */
public class BaseMenuBar extends FrameLayout {
    private final BaseActivity activity;
    private final GridView grid;
    private boolean hidden = true;
    private boolean animating;

    public BaseMenuBar(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0x88000000);
        // A tap on the frame outside the grid goes to MenuBarClickListener.
        setOnClickListener(new MenuBarClickListener(this));
        grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setBackgroundColor(0xfff5f5f5);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Starts gone, matching hidden = true.
        setVisibility(GONE);
    }

    public void setItems(ArrayList<ActionItem> items, String label) {
        grid.setAdapter(new MenuItemAdapter(this, activity, items, label));
    }

    public GridView getGrid() {
        return grid;
    }

    public void show() {
        // Refuses while a slide runs, while already shown, or when there is no adapter or it has
        // no entries.
        if (animating || !hidden || grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        slide(1, 0, new MenuShowAnimationListener(this));
    }

    public void closeMenu() {
        if (!animating && !hidden) {
            slide(0, 1, new MenuHideAnimationListener(this));
        }
    }

    private void slide(float from, float to, Animation.AnimationListener listener) {
        // Moves vertically by fractions of the grid's own height: from 1 to 0 slides up from one
        // height below into place, and the reverse slides it out, over 200 ms.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(200);
        a.setAnimationListener(listener);
        grid.startAnimation(a);
    }

    public static boolean isHidden(BaseMenuBar bar) {
        return bar.hidden;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.activity.imageLoader;
    }

    public static LoadCallback getRefreshListener(BaseMenuBar bar) {
        return bar.activity.refreshListener;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setHidden(BaseMenuBar bar, boolean hidden) {
        bar.hidden = hidden;
        // Visibility follows the flag, so the view never stays visible while marked hidden.
        bar.setVisibility(hidden ? GONE : VISIBLE);
    }
}
