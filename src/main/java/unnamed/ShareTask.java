/*
 * Performs one share request off the main thread. It reads the action, title, image URL and
 * description held by the share screen, sends them with the chosen share type, and stores the
 * parsed ShareResult on the activity. On success it opens BaseActivity with that result and closes
 * the share screen. Otherwise it closes the progress dialog, clears the busy flag and posts a
 * message to the screen's handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.ShareActivity;

import java.net.URLEncoder;

final class ShareTask implements Runnable {

	final ShareItemClickListener parent;
	private int position;

	ShareTask(ShareItemClickListener parent, int position) {
		super();
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			// While the activity's busy flag is set, further runs return without doing anything.
			if (!ShareActivity.isBusy(this.parent.activity)) {
				ShareActivity.setBusy(this.parent.activity, true);
				ShareActivity activity = this.parent.activity;
				Context context = this.parent.activity.getBaseContext();
				String actionRef = ShareActivity.getActionRef(
						this.parent.activity).encode();
				String shareTitle = ShareActivity
						.getShareTitle(this.parent.activity);
				int shareType = ((ShareItem) ShareActivity.getItems(this.parent.activity)
						.get(this.position)).type;
				String imgUrl = ShareActivity.getImageUrl(this.parent.activity);
				String description = ShareActivity
						.getDescription(this.parent.activity);
				String url = AppConfig.getBaseUrl(context, "")
						+ "/content/share2aiidnew." + AppConfig.extension
						+ "?ActionItem=" + URLEncoder.encode(actionRef)
						+ "&title=" + URLEncoder.encode(shareTitle)
						+ "&sharetype=" + shareType + "&imgurl=" + URLEncoder.encode(imgUrl)
						+ "&description=" + URLEncoder.encode(description)
						+ AppConfig.getCommonParams(context);
				// The result must be stored before the check below and before ShareSuccessRunnable
				// runs, because both read it back from the activity.
				ShareActivity.setResult(activity, new ShareResult(
						HttpClient.request(context, url, 0, true, false)));
				if (ShareActivity.getResult(this.parent.activity).status.success) {
					Intent intent = new Intent(this.parent.activity
							.getBaseContext(), BaseActivity.class);
					ActionItem action = new ActionItem();
					action.type = 3;
					intent.putExtra("ActionItem", action);
					intent.putExtra("ApiFormShowList", ShareActivity
							.getResult(this.parent.activity));
					intent.putExtra("ShareType", ((ShareItem) ShareActivity.getItems(
							this.parent.activity).get(this.position)).type);
					this.parent.activity.startActivity(intent);
					ShareActivity.getProgressDialog(this.parent.activity)
							.dismiss();
					// The busy flag stays set on success, since the share screen is finishing.
					this.parent.activity.finish();
				} else {
					ShareActivity.getProgressDialog(this.parent.activity)
							.dismiss();
					ShareActivity.setBusy(this.parent.activity, false);
					ShareActivity.getHandler(this.parent.activity).post(
							new ShareSuccessRunnable(this));
				}
			}
		} catch (Exception e) {
			// Any exception, such as a bad position or a null field passed to URLEncoder, clears
			// busy and shows its message through ShareErrorRunnable.
			ShareActivity.getProgressDialog(this.parent.activity).dismiss();
			ShareActivity.setBusy(this.parent.activity, false);
			ShareActivity.getHandler(this.parent.activity).post(
					new ShareErrorRunnable(this, e));
			e.printStackTrace();
		}
	}

}
