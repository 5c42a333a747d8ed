/*
 * Inflates the item row layout into this view and exposes its left and right panels, icon and
 * button as public fields, found once in the constructor, for callers to fill and wire.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.view.ActionView;

public final class ActionItemView extends LinearLayout {
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView icon;
    public Button button;

    public ActionItemView(ActionView actionView, Context context) {
        super(context);
        // Passing this view as root attaches the inflated children to it, so the lookups below
        // search them and must come after this call.
        inflate(context, R.layout.actoin_item_view, this);
        leftPanel = (RelativeLayout) this.findViewById(R.id.item_panel_left);
        rightPanel = (RelativeLayout) this.findViewById(R.id.item_panel_right);
        icon = (ImageView) this.findViewById(R.id.item_icon);
        button = (Button) this.findViewById(R.id.item_button);
    }
}
