/*
 * Turns a tap on a message row into an action of type 240 and runs it through ActionDispatcher
 * with the activity of the adapter's list view. The action's parameter carries the row's user id
 * as ToUID and an ItemId of 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopMessageLastListView;

final class MessageItemClickListener implements View.OnClickListener
{
  MessageItemClickListener(MessageLastAdapter messageAdapter, MessageSummary summary)
  {
    this.adapter = messageAdapter;
    this.message = summary;
  }

  @Override
  public final void onClick(View clickedView)
  {
    ActionItem action = new ActionItem();
    action.type = 240;
    // For user id 42 the parameter is "&ToUID=42&ItemId=0".
    action.actionParam = ("&ToUID=" + this.message.userId + "&ItemId=0");
    ActionDispatcher.runAction(WeShopMessageLastListView.getActivity(this.adapter.view), action, null);
  }

  private MessageLastAdapter adapter;
  private MessageSummary message;
}
