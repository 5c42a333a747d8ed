/*
 * Inflates the input row layout into this view and keeps references to its icon, button, text
 * field and label in public fields, found once, so callers can fill and wire the row without
 * looking the views up again.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2349120.view.ActionView;

public final class ActionInputView extends LinearLayout {
    public Button button;
    public EditText input;
    public TextView label;
    public ImageView icon;

    public ActionInputView(ActionView actionView, Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can only find them after this line.
        inflate(context, R.layout.actoin_input_view, this);
        icon = (ImageView) this.findViewById(R.id.input_icon);
        button = (Button) this.findViewById(R.id.input_button);
        input = (EditText) this.findViewById(R.id.input_input);
        label = (TextView) this.findViewById(R.id.input_label);
    }
}
