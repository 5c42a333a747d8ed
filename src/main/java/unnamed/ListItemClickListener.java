/*
 * Item click listener for the main activity's group list that runs the clicked group's first
 * action. A group with more than one action also passes along a ChoiceDialog built from that
 * group. A group with no actions does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.main;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
  private main activity;

  public ListItemClickListener(main activity) {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only clicks on the home's group list act, and only on positions within the groups.
    if ((parent == main.getListView(this.activity)) && (main.getPageData(this.activity).groups.size() > position)) {
      if (((ContentGroup)main.getPageData(this.activity).groups.get(position)).actions.size() > 1) {
        ChoiceDialog choiceDialog = new ChoiceDialog(true, (ContentGroup)main.getPageData(this.activity).groups.get(position), null);
        ActionDispatcher.runAction(this.activity, (ActionItem)((ContentGroup)main.getPageData(this.activity).groups.get(position)).actions.get(0), choiceDialog);
      }
      else if (((ContentGroup)main.getPageData(this.activity).groups.get(position)).actions.size() == 1) {
        ActionDispatcher.runAction(this.activity, (ActionItem)((ContentGroup)main.getPageData(this.activity).groups.get(position)).actions.get(0), null);
      }
    }
  }
}
