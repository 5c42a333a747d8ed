/*
 * Starts the camera app to take a photo into a fixed file under the app's external files
 * directory, or shows an alert when external storage is not mounted. The photo comes back to the
 * activity under request code 1.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client2349120.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
	private ActionView view;

	public CameraCaptureClickListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onClick(View v) {
		String storageState = Environment.getExternalStorageState();
		// The literal matches Environment.MEDIA_MOUNTED. Any other state, such as "removed", is
		// appended to the alert text.
		if (storageState.equals("mounted")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separatorChar + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/" + "camera.jpg";
		    File file = new File(path);
			try {
				// Parent folders and the empty file are created only when missing. If creation
				// fails, the error is logged and the capture still starts with the same URI.
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					file.createNewFile();
				}
			} catch (IOException e) {
				DataLoader.logError("AppDebug", "Could not create file.", e);
			}
			DataLoader.log("AppDebug", path);
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera to write the
            // full image to this file.
            intent.putExtra("output", uri);
			ActionView.getActivity(view).startActivityForResult(intent, 1);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ActionView.getActivity(view));
		builder.setMessage(ActionView.getActivity(view).getString(R.string.sdcard_unavailable)+ storageState)
 			   .setCancelable(true).create().show();
	}
}
