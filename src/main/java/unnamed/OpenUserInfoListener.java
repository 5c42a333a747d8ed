/*
 * Click handler of the option list that reads the saved user name and shows it in an account
 * dialog. The positive button gets this listener so it can reach the adapter, and cancel only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client2349120.R;

/** Shows the stored user name; the dialog's button opens the account management. */
final class OpenUserInfoListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    OpenUserInfoListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // Reads the private "login" preferences; with no saved name, the dialog shows the label
        // with nothing after it.
        String name = adapter.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.icon).setTitle(R.string.account_info)
                .setMessage(adapter.activity.getString(R.string.user_name) + "：" + name)
                .setPositiveButton(R.string.manage_account_title, new OpenAccountDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
