/*
 * Handles a tap on a gallery image by restarting the gallery query at that item. It sets page 1,
 * the item's id and refresh on, then shows a spinner and loads in the background.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client2349120.R;
import cn.zhui.client2349120.view.CListGalleryView;

/**
 * 点击滚动图片的逻辑
 */
final class GalleryImageClickListener implements View.OnClickListener {

	private GridImageItem item;
	private GalleryImageAdapter adapter;

	GalleryImageClickListener(GalleryImageAdapter adapter, GridImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * Resets to page 1 for the tapped item and turns refresh on. A new ProgressDialog replaces the
	 * stored one on each tap.
	 */
	@Override
	public final void onClick(View view) {
		// All view state is written before the thread starts. Thread.start makes these writes
		// visible to the new thread.
		CListGalleryView.setPage(this.adapter.galleryView, 1);
		CListGalleryView.getQuery(adapter.galleryView).itemId = (this.item.id);
		CListGalleryView.setRefresh(adapter.galleryView, true);
		CListGalleryView.setProgressDialog(adapter.galleryView, new ProgressDialog(view.getContext()));
		// The dialog can be dismissed with back or with a touch outside it.
		CListGalleryView.getProgressDialog(this.adapter.galleryView).setProgressStyle(ProgressDialog.STYLE_SPINNER);
		CListGalleryView.getProgressDialog(this.adapter.galleryView).setMessage(
				view.getContext().getString(
						R.string.loading_waiting));
		CListGalleryView.getProgressDialog(this.adapter.galleryView).setCancelable(true);
		CListGalleryView.getProgressDialog(this.adapter.galleryView).setCanceledOnTouchOutside(true);
		CListGalleryView.getProgressDialog(this.adapter.galleryView).show();
		// Started only after show(), so the spinner is already up when loading begins.
		new Thread(CListGalleryView.getLoadTask(this.adapter.galleryView)).start();
	}

}
