/*
 * Click handler that closes the adapter's menu bar, then asks for confirmation. OK finishes this
 * activity and those below it with the same affinity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Menu "exit": asks, then closes every screen of the app. */
final class ExitMenuClickListener implements View.OnClickListener {
    private final MenuItemAdapter adapter;

    ExitMenuClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // Closed before the dialog appears, so the menu is gone whether the user confirms or
        // cancels.
        adapter.menuBar.closeMenu();
        new AlertDialog.Builder(adapter.activity).setTitle(R.string.question).setMessage(R.string.exit_confirm)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.activity.finishAffinity();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
