/*
 * Loads the gallery view's data in the background. It marks the view as loading, then fetches the
 * current page for the view's URL and query through DataLoader. It stores the result and dismisses
 * the progress dialog. When the returned status is not successful, a GalleryItemTask carrying the
 * status and its message is posted to the view's handler; on success, postUpdate is called. Any
 * exception dismisses the dialog, clears the loading flag and posts an ErrorDialogTask with the
 * exception.
 */
package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryLoadRunnable implements Runnable {
  final CListGalleryView view;

  public GalleryLoadRunnable(CListGalleryView view) {
    this.view = view;
  }

  public final void run() {
    CListGalleryView.setLoading(view, true);
    try {
      CListGalleryView.setData(this.view, DataLoader.fetchList(
    		  CListGalleryView.getActivity(this.view), 
    		  CListGalleryView.getUrl(this.view), 
    		  "", 
    		  CListGalleryView.getPage(this.view), 
    		  0, 
    		  CListGalleryView.getQuery(this.view)
      ));
      CListGalleryView.setFirstLoad(this.view, false);
      CListGalleryView.getProgressDialog(this.view).dismiss();
      if (!CListGalleryView.getData(this.view).status.success) {
    	  HtmlResult html = CListGalleryView.getData(this.view).status;
      	String message = CListGalleryView.getData(this.view).status.message;
        this.view.handler.post(new GalleryItemTask(this, html, message));
      } else {
        CListGalleryView.postUpdate(this.view);
      }
    } catch (Exception e) {
    	CListGalleryView.getProgressDialog(this.view).dismiss();
    	CListGalleryView.setLoading(this.view, false);
      this.view.handler.post(new ErrorDialogTask(this, e));
    }
  }
}
