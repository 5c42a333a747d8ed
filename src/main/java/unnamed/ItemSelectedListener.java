/*
 * Links two form fields: picking an item in selectedField fetches catalog options for targetField
 * from the server and, when targetField is shown as a Spinner, replaces its options and items. An
 * unsuccessful reply shows the server's message through ToastRunnable, and a thrown exception
 * shows through ErrorToastRunnable. The selected position indexes selectedField.options, so that
 * list must stay in step with the spinner's items.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.view.ActionView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

// catalog spinner onItemSelected
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActionView actionView;
	private FormField targetField;
	private FormField selectedField;

	public ItemSelectedListener(ActionView actionView, FormField targetField, FormField selectedField) {
		this.actionView = actionView;
		this.targetField = targetField;
		this.selectedField = selectedField;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			final int pos, long id) {
		// The request runs on its own thread; the target spinner is refilled on the view's handler.
		new Thread() { public void run() {
		try {
			BaseActivity activity = ActionView.getActivity(actionView);
			int zid = ActionView.getActionItem(actionView).zid;
			int actionID = ActionView.getActionItem(actionView).actionId;
			String cataLogId = targetField.field.catalogId;
			String cataValue = ((FieldOption) selectedField.options.get(pos)).value;
			String sourceId = ActionView.getActionItem(actionView).sourceId;
			String extraParams = ActionView.getActionItem(actionView).actionParam;
			ActionItem actionItem = ActionView.getActionItem(actionView);
			// The URL joins the base address for the item's server code, the Catalog path with
			// AppConfig.extension, the ids and the common parameters. For example, ActionID 7, ZID
			// 3 and catalog id "city" give …/action/Catalog.<ext>?ActionID=7&ZID=3&CataLogID=city
			// followed by the common parameters.
			String url = AppConfig.getBaseUrl(activity, actionItem.serverCode) + "/action/Catalog."
					+ AppConfig.extension + "?ActionID=" + actionID + "&ZID=" + zid + "&CataLogID="
					+ URLEncoder.encode(cataLogId) + AppConfig.getCommonParams(activity);
			if (sourceId != null) {
				url += "&SourceID=" + URLEncoder.encode(sourceId);
			}
			if (cataValue != null) {
				url += "&CataValue=" + URLEncoder.encode(cataValue);
			}
			// actionParam is appended without encoding or a separator, so it must already start
			// with its own &.
			if (extraParams != null) {
				url += extraParams;
			}
			// The fourth argument is true only when the item's cacheTime is zero or more.
			ActionResult ar = new ActionResult(HttpClient.request(activity, url,
					actionItem.cacheTime, actionItem.cacheTime >= 0, false));
			if (!ar.result.success) {
				String message = ar.result.message;
				actionView.handler.post(new ToastRunnable(ItemSelectedListener.this, message));
			} else if (targetField.view instanceof Spinner) {
				actionView.handler.post(new Runnable() { public void run() {
				// refill the target spinner with the returned catalog options
				Spinner spinner = (Spinner) targetField.view;
				// The options list is cleared and refilled in place, and the labels reach the
				// adapter in the same order, so spinner position i always matches option i.
				int range = ar.options.size();
				ArrayList opList = targetField.options;
				opList.clear();
				List<String> nlist = new ArrayList<String>();
				for (int i = 0; i < range; i++) {
					opList.add(ar.options.get(i));
					String label = ((FieldOption) ar.options.get(i)).label;
					nlist.add(label);
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						ActionView.getActivity(actionView),
						R.layout.spinner_text_item,
						nlist.toArray(new String[0]));
				adapter.setDropDownViewResource(R.layout.spinner_text_item);
				spinner.setAdapter(adapter);
				}});
			}
		} catch (Exception e) {
			// Any exception, such as a network failure or a position outside the options, is shown
			// as a toast on the handler's thread.
			actionView.handler.post(new ErrorToastRunnable(ItemSelectedListener.this, e));
		}
		}}.start();
	}

	/**
	 * Clearing the selection fetches nothing, and the target field keeps its current options.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
