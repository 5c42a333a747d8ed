/*
 * On click, starts ChangeUsernameActivity from the adapter's activity with the boolean extra
 * "isExtends" set to true. It starts the activity without asking for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ChangeUsernameActivity;

/** Opens the user name change. */
final class OpenChangeUsernameListener implements View.OnClickListener {
    private final OptionListAdapter adapter;

    OpenChangeUsernameListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ChangeUsernameActivity.class);
        intent.putExtra("isExtends", true);
        adapter.activity.startActivity(intent);
    }
}
