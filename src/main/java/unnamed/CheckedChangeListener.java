package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2349120.view.ActionView;

/**
 * Keeps the checked options of a field as one comma-terminated string, for example "a,b,".
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private ActionField field;

	public CheckedChangeListener(ActionView actionView,
			ActionField actionField) {
		this.actionView = actionView;
		this.field = actionField;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {
		FieldOption optionItem = (FieldOption) compoundButton.getTag();
		if (isChecked) {
			// A new pair holding "value," is created when no pair has this field's key.
			if (ActionView.findSelectedValue(actionView, field.key) == null) {
				ActionView
						.getSelectedValues(actionView)
						.add(new KeyValuePair(actionView, field.key, new StringBuilder(String
								.valueOf(optionItem.value)).append(",")
								.toString()));
			} else {
				// Otherwise the value is appended to every pair with this key that lacks it.
				for (int i = 0; i < ActionView.getSelectedValues(actionView)
						.size(); i++) {
					if (((KeyValuePair) ActionView.getSelectedValues(actionView).get(i)).key
							.equals(field.key)
							&& (("," + ((KeyValuePair) ActionView.getSelectedValues(actionView).get(i)).value)
									.indexOf("," + optionItem.value + ",") < 0)) {
						KeyValuePair keyValuePair = (KeyValuePair) ActionView
								.getSelectedValues(actionView).get(i);
						keyValuePair.value = (keyValuePair.value
								+ optionItem.value + ",");
					}
				}
			}
		} else {
			for (int j = 0; j < ActionView.getSelectedValues(actionView).size(); j++)
				if (((KeyValuePair) ActionView.getSelectedValues(actionView).get(j)).key
						.equals(field.key)
						&& (("," + ((KeyValuePair) ActionView.getSelectedValues(actionView).get(j)).value)
								.indexOf("," + optionItem.value + ",") >= 0)) {
					KeyValuePair keyValuePair = (KeyValuePair) ActionView
							.getSelectedValues(actionView).get(j);
					// Unchecking removes the whole entry "value,", so "a,b," with a unchecked becomes
					// "b,", and "ab," keeps its value.
					keyValuePair.value = ("," + keyValuePair.value)
							.replace(new StringBuilder(",").append(String
									.valueOf(optionItem.value)).append(",")
									.toString(), ",").substring(1);
				}
		}
	}
}
