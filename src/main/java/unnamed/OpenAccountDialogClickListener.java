/*
 * Dialog button handler that opens ManageAccountActivity with isExtends=true, reaching the
 * activity through the OpenUserInfoListener's adapter. The pressed button index is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client2349120.ManageAccountActivity;

final class OpenAccountDialogClickListener implements DialogInterface.OnClickListener {
    private OpenUserInfoListener owner;

    OpenAccountDialogClickListener(OpenUserInfoListener listener) {
        this.owner = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.adapter.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        this.owner.adapter.activity.startActivity(intent);
    }
}
