/*
 * Any click on the confirmation starts a new thread running a WeShopCartDeleteRunnable. The
 * runnable holds this task, and through it reaches the CartDeleteClickListener and its item.
 */
package unnamed;

import android.content.DialogInterface;

/** The delete confirmation's button: deletes the line on a worker thread. */
final class WeShopCartDeleteTask implements DialogInterface.OnClickListener {
    final CartDeleteClickListener parent;

    WeShopCartDeleteTask(CartDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new WeShopCartDeleteRunnable(this)).start();
    }
}
