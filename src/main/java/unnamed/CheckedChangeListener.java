package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2349120.view.ActionView;

/**
 * Keeps the checked options of a field as one comma-terminated string, for example "a,b,".
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private ActionField field;

	public CheckedChangeListener(ActionView paramActionView,
			ActionField paramActionField) {
		this.actionView = paramActionView;
		this.field = paramActionField;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		FieldOption localOptionItem = (FieldOption) paramCompoundButton.getTag();
		if (paramBoolean) {
			// A new pair holding "value," is created when no pair has this field's key.
			if (ActionView.findSelectedValue(actionView, field.key) == null) {
				ActionView
						.getSelectedValues(actionView)
						.add(new KeyValuePair(actionView, field.key, new StringBuilder(String
								.valueOf(localOptionItem.value)).append(",")
								.toString()));
			} else {
				// Otherwise the value is appended to every pair with this key that lacks it.
				for (int i = 0; i < ActionView.getSelectedValues(actionView)
						.size(); i++) {
					if (((KeyValuePair) ActionView.getSelectedValues(actionView).get(i)).key
							.equals(field.key)
							&& (("," + ((KeyValuePair) ActionView.getSelectedValues(actionView).get(i)).value)
									.indexOf("," + localOptionItem.value + ",") < 0)) {
						KeyValuePair localKeyValuePair = (KeyValuePair) ActionView
								.getSelectedValues(actionView).get(i);
						localKeyValuePair.value = (localKeyValuePair.value
								+ localOptionItem.value + ",");
					}
				}
			}
		} else {
			for (int j = 0; j < ActionView.getSelectedValues(actionView).size(); j++)
				if (((KeyValuePair) ActionView.getSelectedValues(actionView).get(j)).key
						.equals(field.key)
						&& (("," + ((KeyValuePair) ActionView.getSelectedValues(actionView).get(j)).value)
								.indexOf("," + localOptionItem.value + ",") >= 0)) {
					KeyValuePair localKeyValuePair = (KeyValuePair) ActionView
							.getSelectedValues(actionView).get(j);
					// Unchecking removes the whole entry "value,", so "a,b," with a unchecked becomes
					// "b,", and "ab," keeps its value.
					localKeyValuePair.value = ("," + localKeyValuePair.value)
							.replace(new StringBuilder(",").append(String
									.valueOf(localOptionItem.value)).append(",")
									.toString(), ",").substring(1);
				}
		}
	}
}
