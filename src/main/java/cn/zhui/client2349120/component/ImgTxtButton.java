/*
 * A horizontal LinearLayout that acts as one clickable, focusable button made of an icon followed
 * by a label.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ButtonFocusColorListener;
import unnamed.ButtonTouchColorListener;

/** A button of an icon and a text (tagged "mText") whose text colour shows focus and press. */
public class ImgTxtButton extends LinearLayout {
    public ImgTxtButton(Context context, int icon, CharSequence text) {
        super(context);
        setClickable(true);
        setFocusable(true);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        addView(image);
        TextView label = new TextView(context);
        // The focus and touch listeners look the label up by this tag to recolour it, so the tag
        // must stay.
        label.setTag("mText");
        label.setText(text);
        addView(label);
        // Both listeners get this layout, not the label, and find the label through its tag.
        setOnFocusChangeListener(new ButtonFocusColorListener(this));
        setOnTouchListener(new ButtonTouchColorListener(this));
    }
}
