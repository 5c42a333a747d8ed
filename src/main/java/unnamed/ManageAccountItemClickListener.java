/*
 * Maps a tap on the account-management list to the matching screen. Positions 0 to 3 open the
 * change-username, change-password, login and user-info activities, in the same order as the
 * entries ManageAccountView builds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2349120.ChangePasswordActivity;
import cn.zhui.client2349120.ChangeUsernameActivity;
import cn.zhui.client2349120.LoginActivity;
import cn.zhui.client2349120.ManageAccountActivity;
import cn.zhui.client2349120.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountView layout;

    ManageAccountItemClickListener(ManageAccountView layout, ManageAccountActivity activity) {
        this.layout = layout;
    }

    /**
     * The case order must match the entries array in ManageAccountView, so adding a row there
     * needs a case here. Every intent carries isExtends=true.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch(position) {
        case 0:
            intent.setClass(this.layout.activity, ChangeUsernameActivity.class);
            break;
        case 1:
            intent.setClass(this.layout.activity, ChangePasswordActivity.class);
            break;
        case 2:
            intent.setClass(this.layout.activity, LoginActivity.class);
            break;
        case 3:
            intent.setClass(this.layout.activity, UserInfoActivity.class);
        }

        intent.putExtra("isExtends", true);
        this.layout.activity.startActivity(intent);
    }
}
