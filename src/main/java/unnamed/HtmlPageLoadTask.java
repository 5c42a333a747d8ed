/*
 * Fetches a page description in the background behind a spinner, then either opens it in a new
 * BaseActivity or builds a matching view inside a supplied container. The constructor already
 * shows the dialog, so creating the task puts it on screen before execute is called. loadHtmlPage
 * runs on the worker thread and stores its result in pageInfo, and onPostExecute reads that field
 * rather than its argument. The context is cast to Activity and BaseActivity along the way, so
 * anything else throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.component.LayoutRelative;
import cn.zhui.client2349120.view.CommodityDetailPageView;
import cn.zhui.client2349120.view.ContentShowView;
import cn.zhui.client2349120.view.PersonDetailPageView;
import cn.zhui.client2349120.view.WeiboDetailPageView;

public final class HtmlPageLoadTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 starts the activity, 1 starts it for a result with request code 60234, and a negative
	 * value embeds a view in container instead.
	 */
	private int openMode;
	private ChoiceDialog innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String url;
	private ProgressDialog progressDialog;
	private Intent intent;
	/**
	 * Written by loadHtmlPage on the worker thread and read later by onPostExecute; it stays null
	 * when the load throws.
	 */
	private ShareInfo pageInfo;

	public HtmlPageLoadTask(Context context, ActionItem actionItem, String url, int openMode, ChoiceDialog innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.url = url;
		this.progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(R.string.loading));
		// Cancelling with the back key or an outside touch only closes the dialog; the task keeps
		// running and onPostExecute still handles its result.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
	}

	private ShareInfo loadHtmlPage() {
		try {
			// 根据内容类型加载页面数据
			switch(actionItem.type){
			// Types 2, 3 and 301 request a fixed width of 200, with no source id, optimization
			// flag 0 and a final argument of true.
			case 2:
				// 如果是商品详情页
				pageInfo = DataLoader.loadHtmlPage(this.context, actionItem.zid, actionItem.actionId, "", actionItem.actionParam + url, 1, 0, "", "", 200, actionItem, true);
				break;
			case 3:
			case 301:
				pageInfo = DataLoader.loadHtmlPage(this.context, actionItem.zid, actionItem.actionId, "", actionItem.actionParam + url, 1, 0, "", "", 200, actionItem, true);
				break;
			default:
				DisplayMetrics displayMetrics = new DisplayMetrics();
		        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		        // Other types are sized to the display width less a 40-pixel margin, so a
		        // 1080-pixel-wide screen requests 1040; a result of exactly 0 becomes 280.
		        int width = displayMetrics.widthPixels - 40;
		        if (width == 0) {
		          width = 280;
		        }
		        // Reads 0 when NoOptimize was never stored in the htmlshow preferences.
		        int noOptimize = this.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0);
				pageInfo = DataLoader.loadHtmlPage(this.context, actionItem.zid, actionItem.actionId, actionItem.sourceId, actionItem.actionParam + url, 1, noOptimize, "", "", width, actionItem, false);
				break;
			}
		} catch (Exception x) {
			// After a failure pageInfo stays null, so onPostExecute skips both branches and only
			// dismisses the dialog.
			x.printStackTrace();
			progressDialog.dismiss();
			ActionDispatcher.postAction((Activity) this.context, x.getMessage(), null);
		}
		return this.pageInfo;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHtmlPage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShareInfo shareInfo = (ShareInfo) result;
		if (pageInfo != null && pageInfo.result.success) {
			if (this.openMode >= 0) {
				intent = new Intent(context, BaseActivity.class);
				intent.putExtra("HtmlPageInfo", pageInfo);
				intent.putExtra("ActionItem", actionItem);
				intent.putExtra("ZID", actionItem.zid);
				intent.putExtra("ActionID", actionItem.actionId);
				intent.putExtra("SourceID", actionItem.sourceId);
				intent.putExtra("ActionParam", actionItem.actionParam);
				intent.putExtra("InnerItem", innerItem);
				// Without keepHistory the new activity leaves no entry on the back stack once the
				// user navigates away.
				if(!actionItem.keepHistory) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				if (openMode == 0)
					context.startActivity(intent);
				else if (openMode == 1)
					((Activity) context).startActivityForResult(intent, 60234);
			} else {
				// Type 0 and any unlisted type both get a ContentShowView; each view gets
				// layoutParams before it is added to container.
				switch (actionItem.type) {
				// 根据内容类型显示承载页面
				case 0:
					ContentShowView showView = new ContentShowView(context);
					showView.setLayoutParams(layoutParams);
					showView.a((BaseActivity) context, actionItem, pageInfo);
					container.addView(showView);
					break;
				case 2:
					CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(context);
					commodityDetailPageView.setLayoutParams(layoutParams);
					commodityDetailPageView.a((BaseActivity) context, actionItem, pageInfo);
					container.addView(commodityDetailPageView);
					break;
				case 3:
					WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(context);
					weiboDetailPageView.setLayoutParams(layoutParams);
					weiboDetailPageView.a((BaseActivity) context, actionItem, pageInfo);
					container.addView(weiboDetailPageView);
					break;
				case 301:
					PersonDetailPageView weiboPersonPageView = new PersonDetailPageView(context);
					weiboPersonPageView.setLayoutParams(layoutParams);
					weiboPersonPageView.a((BaseActivity)context, actionItem, pageInfo);
					container.addView(weiboPersonPageView);
					break;
				default:
					ContentShowView contentShowView = new ContentShowView(context);
					contentShowView.setLayoutParams(layoutParams);
					contentShowView.a((BaseActivity) context, actionItem, pageInfo);
					container.addView(contentShowView);
					break;
				}
			}
		} else if (pageInfo != null) {
			// A page that loaded but reports failure hands its message and result to
			// ActionDispatcher.
			ActionDispatcher.postAction((Activity) context, pageInfo.result.message, pageInfo.result);
		}
		// Runs on every path, so the spinner closes whether the page opened, failed or never
		// loaded.
		progressDialog.dismiss();
		super.onPostExecute(shareInfo);
	}
}
