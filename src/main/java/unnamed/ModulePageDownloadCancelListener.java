/*
 * Only dismisses the download dialog; the ModulePageDownloadListener given to the constructor is
 * neither stored nor called.
 */
package unnamed;

import android.content.DialogInterface;

/** "No" of a module page's download question: the dialog just closes. */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener {
    ModulePageDownloadCancelListener(ModulePageDownloadListener owner) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
