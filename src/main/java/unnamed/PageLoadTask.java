/*
 * Loads a module page in the background and then opens it or embeds it. The constructor shows a
 * cancelable spinner at once. fetchPage stores the loaded page in the result field on the worker
 * thread, and onPostExecute reads that field. A successful page goes to a new BaseActivity for
 * mode 0 or 1, or into the container as a ModulePageView for a negative mode. A failed status is
 * passed to ActionDispatcher.postAction.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.LayoutRelative;
import cn.zhui.client2349120.view.ModulePageView;

public final class PageLoadTask extends AsyncTask {
    /**
     * Null until fetchPage succeeds. It stays null when loading throws, and onPostExecute then
     * only dismisses the dialog.
     */
    private LoadResult result;
    private Context context;
    private ActionItem pageItem;
    private String extraParam;
    /**
     * 0 starts the activity and 1 starts it for a result with request code 60234. Other positive
     * values load the page but open nothing.
     */
    private int mode;
    private ChoiceDialog innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private ProgressDialog progressDialog;

    /**
     * The context must be an Activity for mode 1 and for the failure paths, and a BaseActivity for
     * embedding, because of the casts below.
     */
    public PageLoadTask(Context context, ActionItem pageItem, String extraParam, int mode, ChoiceDialog innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.pageItem = pageItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.extraParam = extraParam;
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage(context.getString(R.string.page_refreshing_info));
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.show();
    }

    @Override
	protected final Object doInBackground(Object[] params) {
        return fetchPage();
    }

    @Override
	protected final void onPostExecute(Object result) {
        LoadResult pageResult = (LoadResult) result;

        if (this.result != null && this.result.status.success) {
            // a negative mode embeds the page in the container instead of opening an activity
            if (this.mode >= 0) {
                this.intent = new Intent(this.context, BaseActivity.class);
                this.intent.putExtra("ModulePage", this.result);
                this.intent.putExtra("ActionItem", this.pageItem);
                this.intent.putExtra("ZID", this.pageItem.zid);
                this.intent.putExtra("ActionID", this.pageItem.actionId);
                this.intent.putExtra("SourceID", this.pageItem.sourceId);
                this.intent.putExtra("ActionParam", this.pageItem.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);

                // Without keepHistory, the opened activity is kept out of the back stack.
                if (!this.pageItem.keepHistory) {
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                if (this.mode == 0) {
                    this.context.startActivity(this.intent);
                } else if (this.mode == 1) {
                    ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
            } else {
                ModulePageView modulePageView = new ModulePageView(this.context);
                modulePageView.setLayoutParams(this.layoutParams);
                modulePageView.setupPage((BaseActivity) this.context, this.pageItem, this.result);
                this.container.addView(modulePageView);
            }
        } else if (this.result != null) {
            ActionDispatcher.postAction((Activity) this.context, this.result.status.message, this.result.status);
        }

        // Dismissed on every path, including a failed status and a null result.
        this.progressDialog.dismiss();
        super.onPostExecute(pageResult);
    }

    private LoadResult fetchPage() {
        try {
            // extraParam is appended to actionParam with no separator, so "a=1" and "&b=2" give
            // "a=1&b=2".
            this.result = DataLoader.loadModulePage(this.context, this.pageItem.pageUrl, this.pageItem.actionParam + this.extraParam);
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
            ActionDispatcher.postAction((Activity) this.context, e.getMessage(), null);
        }

        return this.result;
    }
}
