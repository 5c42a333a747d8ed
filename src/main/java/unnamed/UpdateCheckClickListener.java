/*
 * Every tap starts a separate thread with a fresh UpdateCheckTask, so repeated taps can run checks
 * in parallel.
 */
package unnamed;

import android.view.View;

/** Asks the server for a newer version, on a worker thread. */
final class UpdateCheckClickListener implements View.OnClickListener {
    final OptionListAdapter adapter;

    UpdateCheckClickListener(OptionListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        new Thread(new UpdateCheckTask(this)).start();
    }
}
