/*
 * Opens a picture screen from the evaluation view when clicked: a BaseActivity is started for
 * result with action type 200007, the first photo as CoverInfo and the currently selected
 * pictures.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.WeShopEvaluationView;

import java.io.Serializable;

final class EvaluationPhotoClickListener implements View.OnClickListener {
	private PhotoList photoList;

	EvaluationPhotoClickListener(PhotoList photolist) {
		photoList = photolist;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(photoList.view),
				BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.type = 200007;
		// Only the entry at index 0 is passed as the cover.
		intent.putExtra("CoverInfo",
				(Serializable) WeShopEvaluationView.getPhotos(photoList.view).get(0));
		intent.putExtra("ActionItem", actionitem);
		intent.putParcelableArrayListExtra("SelectedPics",
				WeShopEvaluationView.getSelectedPics(photoList.view));
		// Request code 60234, the same one the cart and order screens use for their results.
		WeShopEvaluationView.getActivity(photoList.view).startActivityForResult(intent,
				60234);
	}
}
