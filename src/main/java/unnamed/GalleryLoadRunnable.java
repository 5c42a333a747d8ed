package unnamed;

import cn.zhui.client2349120.view.CListGalleryView;

public final class GalleryLoadRunnable implements Runnable {
  final CListGalleryView view;

  public GalleryLoadRunnable(CListGalleryView view) {
    this.view = view;
  }

  public final void run() {
    // Set before the request, so the selection listener's isLoading check blocks a second load.
    CListGalleryView.setLoading(view, true);
    try {
      // The page number is read from the view, so it must already be set when this runs.
      CListGalleryView.setResult(this.view, DataLoader.load(
    		  CListGalleryView.getActivity(this.view), 
    		  CListGalleryView.getUrl(this.view), 
    		  "", 
    		  CListGalleryView.getPage(this.view), 
    		  0, 
    		  CListGalleryView.getExtra(this.view)
      ));
      CListGalleryView.setRequesting(this.view, false);
      CListGalleryView.getProgressDialog(this.view).dismiss();
      if (!CListGalleryView.getResult(this.view).html.hasContent) {
    	  HtmlResult html = CListGalleryView.getResult(this.view).html;
      	String message = CListGalleryView.getResult(this.view).html.text;
        this.view.handler.post(new GalleryItemTask(this, html, message));
      } else {
        CListGalleryView.showEmpty(this.view);
      }
    } catch (Exception e) {
    	CListGalleryView.getProgressDialog(this.view).dismiss();
    	CListGalleryView.setLoading(this.view, false);
      this.view.handler.post(new ErrorDialogTask(this, e));
    }
  }
}
