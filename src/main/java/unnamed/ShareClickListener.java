/*
 * Click handler that opens ShareActivity from the ContentShowView's activity, passing the action
 * item under "ActionItem" and the share title under "Title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ShareActivity;
import cn.zhui.client2349120.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem actionItem;
    private ShareInfo shareInfo;

    public ShareClickListener(ContentShowView view, ActionItem actionItem,
            ShareInfo shareInfo) {
        this.view = view;
        this.actionItem = actionItem;
        this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick (final View v) {
        final Intent intent = new Intent(ContentShowView.getActivity(view), ShareActivity.class);
        // putExtra with this object compiles only because ActionItem is Serializable or
        // Parcelable.
        intent.putExtra("ActionItem", actionItem);
        intent.putExtra("Title", shareInfo.title);
        ContentShowView.getActivity(view).startActivity(intent);
    }
}
