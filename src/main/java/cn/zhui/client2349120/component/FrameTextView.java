/*
 * TextView that builds its framed background only when applyStyle is called, from a module config
 * and a page colour scheme.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleConfig;

/** A text in a thin frame, as the text buttons of a module page show. */
public class FrameTextView extends TextView {
    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Style 1 is a selected button, 2 a plain one; the frame follows config.showSeparator. */
    public void applyStyle(ModuleConfig config, int style, ModulePageLayout.ColorScheme scheme) {
        // A fresh drawable on each call, so views never share one background's state.
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(style == 1 ? scheme.altSeparatorColor : scheme.evenRowColor);
        // The stroke is 1 pixel; showSeparator 2 takes the alternate separator colour and every
        // other value takes the plain one.
        frame.setStroke(1, config.showSeparator == 2 ? scheme.altSeparatorColor : scheme.separatorColor);
        setBackground(frame);
    }
}
