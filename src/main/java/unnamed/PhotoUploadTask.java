/*
 * Uploads one photo of the evaluation view's photo list in the background and tracks it in that
 * list's row. The constructor marks the row as started and refreshes the list. upload sends the
 * photo to the picture upload endpoint and records the returned handle in the view's uploads, and
 * onPostExecute then sets progress to 100. A failure instead posts UploadFailedRunnable, which
 * marks the row failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {

	protected final Object doInBackground(Object aobj[]) {
		return upload();
	}

	/**
	 * Marks the row done when the upload produced a handle; a failed row keeps what
	 * UploadFailedRunnable set.
	 */
	protected final void onPostExecute(Object result) {
		if (result == null) {
			return;
		}
		WeShopEvaluationView.getPhotoList(view).get(position).progress = 100;
		WeShopEvaluationView.getPhotoList(view).notifyDataSetChanged();
	}

	/**
	 * Runs before execute, so the row shows state 0 and progress 0 as soon as the task exists.
	 */
	public PhotoUploadTask(WeShopEvaluationView weshopevaluationview,
			int position) {
		view = weshopevaluationview;
		this.position = position;
		WeShopEvaluationView.getPhotoList(view).get(position).state = 0;
		WeShopEvaluationView.getPhotoList(view).get(position).progress = 0;
		WeShopEvaluationView.getPhotoList(view).notifyDataSetChanged();
	}

	private UploadHandle upload() {
		UploadHandle uploadhandle;
		FileUploadPart fileuploadpart;
		uploadhandle = null;
		try {
			byte[] jpeg = null;
			// Only rows of kind 1 are decoded and compressed to JPEG bytes; other kinds send a
			// part with null data and only the path.
			if (WeShopEvaluationView.getPhotoList(view).get(position).kind == 1) {
				Bitmap bitmap = BitmapFactory
						.decodeFile(WeShopEvaluationView.resolvePath(view,
								WeShopEvaluationView.getPhotoList(view).get(
										position).path));
				jpeg = DisplayUtils.compressBitmap(bitmap, false);
			}
			// The path is turned into text with "" +, so a null path becomes "null".
			fileuploadpart = new FileUploadPart("Camera.jpg", jpeg, ""
					+ WeShopEvaluationView.getPhotoList(view).get(position).path,
					"image/jpeg");
			BaseActivity baseactivity = WeShopEvaluationView.getActivity(view);
			FileUploadPart[] afileuploadpart = { fileuploadpart };

			String s;
			String s1;
			Handler handler = WeShopEvaluationView.getHandler(view);
			PhotoList photolist = WeShopEvaluationView.getPhotoList(view);
			PhotoItem photoitem = WeShopEvaluationView.getPhotoList(view).get(
					position);
			// E.g. extension x gives ".../api/PicUpload.x"; the form body is "itemId=0&picType=2"
			// plus the common parameters.
			s1 = (new StringBuilder(AppConfig.getBaseUrl(baseactivity, "") + "/api/PicUpload")).append(".")
					.append(AppConfig.extension).toString();

			s = (new StringBuilder("itemId=0&picType=2")).append(
					AppConfig.getCommonParams(baseactivity)).toString();
			// The handler, the list and the row go to HttpClient.upload along with the file part.
			uploadhandle = new UploadHandle(HttpClient.upload(baseactivity, s1, s,
					afileuploadpart, handler, photolist, photoitem));
			// Added only after upload returns, so a failed upload leaves uploads unchanged.
			WeShopEvaluationView.getUploads(view).add(uploadhandle);
		} catch (Exception exception) {
			exception.printStackTrace();
			WeShopEvaluationView.getHandler(view).post(
					new UploadFailedRunnable(this));
		}
		// Null when anything above threw, which makes onPostExecute leave the failed row alone.
		return uploadhandle;
	}

	/**
	 * Index into the photo list, fixed at construction; every lookup here and in
	 * UploadFailedRunnable uses it.
	 */
	int position;
	final WeShopEvaluationView view;
}
