/*
 * Builds the form for an ActionView from its loaded action data, marks the view ready, and then
 * replays any activity result that arrived before the form existed. With state 0 it adds one view
 * per field, followed by a right-aligned horizontal row with one button per action; any other
 * state hands the whole build to addFields. Each button's click goes through ButtonClickListener
 * to ActionView.onButtonClicked, carrying its action item and the full field list.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.zhui.client2349120.view.ActionView;

import java.util.ArrayList;

public final class BuildViewsRunnable implements Runnable {
	final ActionView actionView;

	public BuildViewsRunnable(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void run() {
		if (ActionView.getActionData(actionView).state == 0) {
			int fieldCount = ActionView.getActionData(actionView).fields.size();
			for (int i = 0; i < fieldCount; i++) {
				// A field whose view fails to build is skipped without notice, so the remaining
				// fields still appear; the index i gives each field view its position.
				try {
					ActionView.addFieldView(actionView, ActionView.getContainer(actionView),
							(ActionField) ActionView.getActionData(actionView).fields.get(i), i);
				} catch (Exception exception) {
				}
			}
			ActionView.finishFieldLayout(actionView);
			LinearLayout linearlayout = new LinearLayout(ActionView.getActivity(actionView));
			linearlayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			linearlayout.setOrientation(LinearLayout.HORIZONTAL);
			linearlayout.setGravity(Gravity.TOP | Gravity.RIGHT);
			if ((ActionView.getActionData(actionView).actions != null) && (ActionView.getActionData(actionView).actions.size() > 0)) {
				for (int j = 0; j < ActionView.getActionData(actionView).actions.size(); j++) {
					Button button = new Button(ActionView.getActivity(actionView));
					button.setBackgroundResource(R.drawable.action_button_bg);
					button.setTextColor(actionView.getResources().getColor(R.color.action_button_text));
					button.setText(((ActionItem) ActionView.getActionData(actionView).actions.get(j)).title);
					button.setTextSize(20.0F);
					button.setPadding(60, 15, 60, 15);
					ActionItem item = (ActionItem) ActionView.getActionData(actionView).actions.get(j);
					ArrayList fields = ActionView.getActionData(actionView).fields;
					button.setOnClickListener(new ButtonClickListener(this, item, fields));
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 20, 8, 0);
					linearlayout.addView(button, params);
					// The row is removed and added again for every button, so it stays a single
					// child at the end of the container. With three actions it is attached three
					// times and ends up holding all three buttons.
					ActionView.getContainer(actionView).removeView(linearlayout);
					ActionView.getContainer(actionView).addView(linearlayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		} else {
			ActionView.addFields(actionView, ActionView.getContainer(actionView),
					ActionView.getActionData(actionView));
		}
		// Both branches reach this point, so the title and the ready flag are set only after the
		// views exist.
		ActionView.getActivity(actionView).showTitle(ActionView.getActionData(actionView).title, null);
		ActionView.setActionReady(actionView, true);
		// A result that ActivityResultHandler stored while the view was not waiting is delivered
		// here. The flag is then cleared so the result is not delivered twice.
		if (ActionView.hasPendingResult(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView),
					ActionView.getPendingResultCode(actionView),
					ActionView.getPendingResultData(actionView));
			ActionView.setPendingResult(actionView, false);
		}
	}
}
