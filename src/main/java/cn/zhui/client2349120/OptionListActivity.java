/*
 * Sets the title and adds an OptionListView built with this activity. loadOptions then fills the
 * public listView, which must already be set, with option rows tagged by number.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

/**
 * The options from the home's last cell: the account rows (unless the intent's HideAccount says
 * the site has no accounts), local settings and the update check.
 */
public class OptionListActivity extends BaseActivity {
    public ListView listView;
    public final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(getString(R.string.more_options), null);
        contentLayout.addView(new OptionListView(this, this));
    }

    public static void loadOptions(OptionListActivity a) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        // Without HideAccount the list has six rows in the order 5, 6, 1, 4, 2, 3; with it only 2
        // and 3 remain. A row's number, not its position, identifies it.
        if (!a.getIntent().getBooleanExtra("HideAccount", false)) {
            items.add(new OptionItem(a, a.getString(R.string.account_info), 5));
            items.add(new OptionItem(a, a.getString(R.string.login), 6));
            items.add(new OptionItem(a, a.getString(R.string.change_username), 1));
            items.add(new OptionItem(a, a.getString(R.string.change_password), 4));
        }
        items.add(new OptionItem(a, a.getString(R.string.local_settings), 2));
        items.add(new OptionItem(a, a.getString(R.string.check_update), 3));
        a.listView.setAdapter(new OptionListAdapter(a, a, items));
    }
}
