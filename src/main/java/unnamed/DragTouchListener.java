/*
 * Drags the touched view and its companion view vertically together, kept between 0 and the
 * activity's maximum bottom. Drag state lives in the HtmlModeActivity. Down records the start Y
 * and clears the moved flag. Move shifts both views once the offset passes 5 pixels. Up either
 * ends a drag or acts as back: it steps back in the web view, or asks to exit when there is no
 * history.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2349120.HtmlModeActivity;
import unnamed.R;

public final class DragTouchListener implements View.OnTouchListener {

	final HtmlModeActivity activity;

	public DragTouchListener(final HtmlModeActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(final View v, final MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw Y is in screen coordinates, so offsets stay correct while the view itself moves.
			HtmlModeActivity.setTouchStartY(activity, (int) e.getRawY());
			HtmlModeActivity.setDragging(activity, true);
			HtmlModeActivity.setMoved(activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// Outside drag mode, a release acts as back. It returns true only when the web view
			// actually went back.
			if (!HtmlModeActivity.isDragMode(activity)) {
				if (activity.webView.canGoBack()) {
					activity.webView.goBack();
					return true;
				} else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder
							.setIcon(R.drawable.icon)
							.setTitle(R.string.question)
							.setMessage(R.string.exit_confirm)
							.setPositiveButton(R.string.ok,
									new DragExitDialogListener(this))
							.setNegativeButton(R.string.cancel,
									new BackCancelDialogListener(this)).show();
					return false;
				}
			} else {
				HtmlModeActivity.setDragging(activity, false);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset is measured from the last applied position. Since the start Y is reset
			// only after a move, small offsets add up until they pass 5 pixels.
			final int dy = (int) e.getRawY()
					- HtmlModeActivity.getTouchStartY(activity);
			final int l =v.getLeft();
			final int otherLeft = HtmlModeActivity.getOtherView(activity).getLeft();
			final int t = v.getTop() + dy;
			final int r = v.getRight();
			final int otherRight = HtmlModeActivity.getOtherView(activity).getRight();
			final int b = v.getBottom() + dy;
			// t - top equals dy, so both tests check the same 5-pixel threshold.
			if (HtmlModeActivity.isDragEnabled(activity)
					&& (Math.abs(t - v.getTop()) > 5 || Math.abs(b
							- v.getBottom()) > 5)) {
				int nt, nb;
				nt = t;
				nb = b;
				// Clamped to the top edge while the height is kept. A top of -30 with a height of
				// 100 becomes 0 to 100.
				if (nt < 0) {
					nt = 0;
					nb = nt + v.getHeight();
				}
				// Clamped to getMaxBottom while the height is kept. For example, top 690, bottom
				// 790 and dy 20 give 710 to 810; with a max of 800 that becomes 700 to 800.
				if (nb > HtmlModeActivity.getMaxBottom(activity)) {
					nb = HtmlModeActivity.getMaxBottom(activity);
					nt = nb - v.getHeight();
				}
				v.layout(l, nt, r, nb);
				// The other view gets the same vertical bounds and keeps its own left and right.
				HtmlModeActivity.getOtherView(activity).layout(otherLeft, nt, otherRight, nb);
				HtmlModeActivity.setTouchStartY(activity, (int) e.getRawY());
				HtmlModeActivity.setMoved(activity, true);
			}
			break;
		default:
			break;
		}
		// Unconsumed, so the view's own touch handling still runs.
		return false;
	}
}
