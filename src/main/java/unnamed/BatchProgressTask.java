/*
 * Splits a total into fixed-size chunks on a background thread and hands each chunk to the
 * activity's progress display on the UI thread, showing the bar before the run and hiding it after
 * the last chunk.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2349120.BaseActivity;

/**
 * 进度条循环效果
 */
public final class BatchProgressTask extends AsyncTask<Integer, Integer, Void> {
	
	private BaseActivity activity;
	
	public BatchProgressTask(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(Integer... params) {
		int max = params[0];
		int step = params[1];
		// params[0] is the total and params[1] the signed step, which must be non-zero because its
		// magnitude divides the total. With total 10 and step 3, n is 3, and the remainder 1 adds
		// a fourth chunk.
		int n = max / Math.abs(step);
		if (max % Math.abs(step) != 0) n = n + 1;
		for (int i=0; i < n; i++) {
			publishProgress(params[0], params[1], i+1);
		}
		return null;
	}
	
	protected final void onProgressUpdate(Integer... params) {
		int n = params[2] * Math.abs(params[1]);
		// n is what remains after i chunks. While it is positive a full step is sent, otherwise
		// only the leftover: with total 10, step 3 and i = 4, 10 - 12 = -2, so 3 - 2 = 1 is sent
		// and the chunks add up to 10. A negative step sends the leftover negated.
		n = params[0] - n;
		n = (params[1] < 0)
			? (n > 0 ? params[1] : -(Math.abs(params[1]) - Math.abs(n)))
			: (n > 0 ? params[1] : (Math.abs(params[1]) - Math.abs(n)));
		BaseActivity.setProgress(activity, n);
	}
	
	protected final void onPostExecute(Void result) {
		BaseActivity.setProgressVisible(activity, false);
		super.onPostExecute(result);
	}
	
	protected final void onPreExecute() {
		BaseActivity.setProgressVisible(activity, true);
		// onPreExecute runs on the thread that called execute, so this raises that thread's
		// priority, not the worker's.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
	
}
