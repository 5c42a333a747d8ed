/*
 * On click, starts LoginActivity from the adapter's activity with "isExtends" set to true. It
 * starts the activity without asking for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.LoginActivity;

/** Opens the login. */
final class OpenLoginListener implements View.OnClickListener {
    private final OptionListAdapter adapter;

    OpenLoginListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(adapter.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        adapter.activity.startActivity(intent);
    }
}
