/*
 * Dialog button handler that ends the file chooser activity, reached through owner.owner,
 * returning RESULT_OK with the path given at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** "OK" of the file question: hands the chosen path back ("FilePath") and closes the chooser. */
final class OpenFileDialogListener implements DialogInterface.OnClickListener {
    private final FileItemClickListener owner;
    private final String path;

    OpenFileDialogListener(FileItemClickListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The result is set before finish, so the activity that started the chooser receives the
        // path in its result.
        owner.owner.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("FilePath", path));
        owner.owner.activity.finish();
    }
}
