/*
 * A LinearLayout item inflated from the checkbox_item layout that exposes its checkbox so callers
 * can set its text, tag and listener. The ActionView argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client2349120.view.ActionView;

public final class CheckBoxItemView extends LinearLayout {
  public CheckBox checkBox;

  public CheckBoxItemView(ActionView actionView, Context context)
  {
    super(context);
    inflate(context, R.layout.checkbox_item, this);
    this.checkBox = ((CheckBox)findViewById(R.id.checkbox_item_check));
  }
}
