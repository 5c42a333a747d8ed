/*
 * Dialog button handler that reaches the gallery view through the error task's owner and finishes
 * that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2349120.view.CListGalleryView;

/**
 * Exit button of the gallery error dialog; it closes the activity hosting the view.
 */
final class GalleryErrorFinishListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask parent;

    GalleryErrorFinishListener(ErrorDialogTask dialogTask) {
        this.parent = dialogTask;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        // The chain parent.owner.view is followed at click time, so the task's owner must still be
        // set then.
        CListGalleryView.getActivity(this.parent.owner.view).finish();
    }
}
