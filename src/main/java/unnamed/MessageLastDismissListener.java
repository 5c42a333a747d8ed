/*
 * Dialog button handler that only dismisses the dialog; the constructor takes the list view but
 * keeps nothing from it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

public final class MessageLastDismissListener implements DialogInterface.OnClickListener
{
  public MessageLastDismissListener(WeShopMessageLastListView listView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
