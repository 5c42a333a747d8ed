/*
 * Handles a tap on one row of the file list. Row 0 goes up to the parent of its path. A directory
 * row opens that directory. A file row asks for confirmation before the file is opened. The path
 * comes from the activity's item list, and the row's position is fixed when the listener is
 * created.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client2349120.FileListActivity;
import unnamed.R;

import java.io.File;

final class FileItemClickListener implements View.OnClickListener {
	final FileListAdapter owner;
	private int position;

	FileItemClickListener(final FileListAdapter owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		final int current = this.position;
		// Skips the tap if the item list has shrunk since this listener was created for the
		// position.
		if (FileListActivity.getItems(this.owner.activity).size()
				> position) {
			if (position == 0) {
				File f = new File((String) FileListActivity.getItems(this.owner.activity).get(
						current));
				File parent;
				// The root path has no parent, so a tap on row 0 there does nothing.
				if (f.getParent() != null) {
					parent = f.getParentFile();
					FileListActivity.loadDirectory(this.owner.activity,
							f.getParent(), parent.listFiles());
				}
			} else {
				final File f = new File((String) FileListActivity.getItems(this.owner.activity).get(
						current));
				if (f.isDirectory()) {
					FileListActivity.loadDirectory(this.owner.activity,
							f.getAbsolutePath(), f.listFiles());
				} else {
					final String filename = (String) FileListActivity.getItems(this.owner.activity).get(
							current);
					// The confirm button gets the filename through OpenFileDialogListener; cancel
					// goes to DismissFileDialogListener.
					new AlertDialog.Builder(v.getContext()).setIcon(
							R.drawable.icon).setTitle(
							R.string.question).setMessage(
							R.string.audiovideo_file_confirm).setPositiveButton(
							R.string.ok, new OpenFileDialogListener(this, filename)).setNegativeButton(
							R.string.cancel, new DismissFileDialogListener(this)).show();
				}
			}
		}
	}
}
