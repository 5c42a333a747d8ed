/*
 * Click handler that builds a share intent from the updater's view and goods detail, then starts
 * ShareActivity from the view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.ShareActivity;
import cn.zhui.client2349120.view.CommodityDetailPageView;

/**
 * Opens ShareActivity with the share action, the goods title and the first picture.
 */
final class GoodsShareClickListener implements View.OnClickListener {
	
	private CommodityDetailUpdater updater;
	
	GoodsShareClickListener(CommodityDetailUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public final void onClick(View v) {

		final Intent intent = new Intent(CommodityDetailPageView.getActivity(updater.view),
				ShareActivity.class);
		// The extras keys "ActionItem", "Title" and "ImageURL" have to match the names
		// ShareActivity reads.
		intent.putExtra("ActionItem", CommodityDetailPageView.getShareAction(updater.view));
		intent.putExtra("Title", updater.detail.goods.title);
		// An empty picture array sends an empty string as the image URL instead of indexing past
		// the end.
		intent.putExtra("ImageURL", updater.detail.goods.pictures.length > 0 ? updater.detail.goods.pictures[0]
				: "");
		// Started from the same activity the Intent was built with.
		CommodityDetailPageView.getActivity(updater.view).startActivity(intent);
	}

}
