/*
 * Builds the account-management screen. It inflates the shared option-list layout, stores its
 * ListView on the activity and fills it with four labels. It then attaches
 * ManageAccountItemClickListener, which opens a screen based on row position.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageActivity, Context context) {
        super(context);
        this.activity = manageActivity;
        this.inflate(context, R.layout.option_list_view, this);
        // The list is written onto the activity's listView field, so the activity holds it after
        // construction.
        manageActivity.listView = (ListView)this.findViewById(R.id.option_list);
        manageActivity.listView.setDividerHeight(1);
        // Row order is the contract with ManageAccountItemClickListener: 0 is change username, 1
        // is password, 2 is switch account and 3 is account info.
        String[] entries = new String[]{manageActivity.getString(R.string.change_username), manageActivity.getString(R.string.password_label), manageActivity.getString(R.string.switch_account), manageActivity.getString(R.string.account_info)};
        ArrayAdapter adapter = new ArrayAdapter(manageActivity, 17367043, entries);
        manageActivity.listView.setAdapter(adapter);
        manageActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageActivity));
        manageActivity.showTitle(this.getResources().getString(R.string.manage_account_title), null);
    }
}
