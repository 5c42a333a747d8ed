/*
 * Built with the refused response. run shows response.result.message in a long toast on the
 * activity reached through runnable.owner.parent.adapter, and leaves the cart list as it was.
 */
package unnamed;

import android.widget.Toast;

/** The server refused the delete: its message shows. */
final class WeShopCartDeleteFailRunnable implements Runnable {
    private final WeShopCartDeleteRunnable runnable;
    private final ResponseWrapper response;

    WeShopCartDeleteFailRunnable(WeShopCartDeleteRunnable runnable, ResponseWrapper response) {
        this.runnable = runnable;
        this.response = response;
    }

    @Override
    public void run() {
        Toast.makeText(runnable.owner.parent.adapter.activity, response.result.message, Toast.LENGTH_LONG).show();
    }
}
