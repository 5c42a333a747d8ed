/*
 * Button handler that only dismisses the dialog; the owner passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" of the file question: closes it and stays in the list. */
final class DismissFileDialogListener implements DialogInterface.OnClickListener {
    DismissFileDialogListener(FileItemClickListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
