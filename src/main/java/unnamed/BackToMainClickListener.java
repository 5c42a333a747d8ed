/*
 * Sends the user from the finish view back to the main activity when the attached view is clicked,
 * starting it from the finish view's own activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.main;
import cn.zhui.client2349120.view.WeShopFinishView;

public final class BackToMainClickListener implements View.OnClickListener {

    public BackToMainClickListener(WeShopFinishView weshopfinishview) {
        view = weshopfinishview;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(WeShopFinishView.getActivity(this.view), main.class);
        // setFlags replaces every flag already on the intent, so it must come before addFlags,
        // which then adds the second flag on top of it.
        intent.setFlags(0x4000000);
        intent.addFlags(0x20000000);
        WeShopFinishView.getActivity(this.view).startActivity(intent);
    }

    private WeShopFinishView view;
}
