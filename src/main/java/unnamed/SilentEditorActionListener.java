/*
 * Editor action listener that ignores the ActionView it is given and always returns false, which
 * leaves every editor action to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2349120.view.ActionView;

public final class SilentEditorActionListener
  implements TextView.OnEditorActionListener
{
  public SilentEditorActionListener(ActionView actionView)
  {
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    return false;
  }
}
