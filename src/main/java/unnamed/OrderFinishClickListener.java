/*
 * Order button on the finish view: a click opens the action of type 232 from the finish view's
 * activity, so the next page comes from PageOpenTask rather than from an intent built here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.WeShopFinishView;

public final class OrderFinishClickListener implements View.OnClickListener {

    public OrderFinishClickListener(WeShopFinishView weshopfinishview) {
        view = weshopfinishview;
    }

    /**
     * Starts type 232 through PageOpenTask with mode 0, history off, and no container or layout
     * parameters.
     */
    public final void onClick(View view) {
        ActionItem actionitem = new ActionItem();
        actionitem.type = 232;
        actionitem.keepHistory = false;
        PageOpenTask ordercarttask = new PageOpenTask(WeShopFinishView.getActivity(this.view), actionitem, 0, null, null, null);
        ordercarttask.execute();
    }

    /**
     * The finish view whose activity hosts the new page.
     */
    private WeShopFinishView view;
}
