/*
 * Loads the first page of comments for an action in the background, then either opens a new
 * activity holding them or inserts a comment list view into a given container. The constructor
 * shows a cancelable spinner, doInBackground fetches through DataLoader, and onPostExecute chooses
 * the outcome by mode and dismisses the spinner. Because of the casts, the context must be an
 * Activity, and a BaseActivity when mode is negative.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.LayoutRelative;
import cn.zhui.client2349120.view.WeShopCommentListView;

public final class CommentLoadTask extends AsyncTask {

	protected final Object doInBackground(Object aobj[]) {
		return loadComments();
	}

	/**
	 * A null result, or one without success, shows the result's message if there is one and opens
	 * nothing.
	 */
	protected final void onPostExecute(Object result) {
		CommentResult commentresult = (CommentResult) result;
		if (commentresult == null || !commentresult.result.success){
			if (commentresult != null) {
				ActionDispatcher.postAction((Activity) context, comment.result.message,
						comment.result);
			}
		}
		else if (mode >= 0) {
			// A mode of 0 or more hands the loaded comments to a new BaseActivity; the extras copy
			// the ActionItem's fields next to the item itself.
			intent = new Intent(context,
					BaseActivity.class);
			intent.putExtra("Comment", comment);
			intent.putExtra("ActionItem", actionItem);
			intent.putExtra("ZID", actionItem.zid);
			intent.putExtra("ActionID", actionItem.actionId);
			intent.putExtra("SourceID", actionItem.sourceId);
			intent.putExtra("ActionParam", actionItem.actionParam);
			intent.putExtra("InnerItem", innerItem);
			if (!actionItem.keepHistory) {
				intent.setFlags(0x40000000);
			}
			// Mode 0 starts it plainly; mode 1 starts it for result with request code 60234.
			if (mode == 0) {
				context.startActivity(intent);
			} else if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			}
		}
		else {
			// A negative mode shows the comments in place, using the container and layout params
			// given to the constructor, which are not used otherwise.
			WeShopCommentListView weshopcommentlistview = new WeShopCommentListView(
					context);
			weshopcommentlistview.setLayoutParams(layoutParams);
			weshopcommentlistview.setData(
					(BaseActivity) context, actionItem, comment);
			container.addView(weshopcommentlistview);
		}
		progressDialog.dismiss();
		super.onPostExecute(commentresult);
	}

	public CommentLoadTask(Context context, ActionItem actionitem,
			int i, ChoiceDialog innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		actionItem = actionitem;
		mode = i;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.loading));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	private CommentResult loadComments() {
		try {
			// Page 1 with 20 entries, selected by the action's actionParam.
			comment = DataLoader.loadCommentPage(context,
					actionItem.actionParam, 1, 20);
		} catch (Exception exception) {
			// On failure the field keeps its earlier value, normally null, so onPostExecute skips
			// both display paths.
			exception.printStackTrace();
			progressDialog.dismiss();
			ActionDispatcher.postAction((Activity) context, exception.getMessage(),
					null);
		}
		return comment;
	}

	private Context context;
	private ProgressDialog progressDialog;
	private int mode;
	private CommentResult comment;
	private LayoutRelative container;
	private ActionItem actionItem;
	private RelativeLayout.LayoutParams layoutParams;
	private ChoiceDialog innerItem;
	private Intent intent;
}
