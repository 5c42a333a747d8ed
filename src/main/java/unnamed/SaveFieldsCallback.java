/*
 * Writes the form's input state into a Bundle, keyed by each field's key: the text of EditText
 * fields and the selected position of spinners. Other kinds of field views are not saved, and a
 * field whose key repeats overwrites the earlier entry.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client2349120.view.ActionView;

import java.util.ArrayList;

public final class SaveFieldsCallback implements StateSavable {
	private ActionView actionView;

	public SaveFieldsCallback(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void saveState(Bundle bundle) {
    	for (FormField field : (ArrayList<FormField>) ActionView.getFieldViews(actionView)) {
    		if (field.view instanceof EditText) {
    			bundle.putString(field.field.key, ((EditText) field.view).getText().toString());
    		} else if (field.view instanceof Spinner) {
    			bundle.putInt(field.field.key, ((Spinner) field.view).getSelectedItemPosition());
    		}
    	}
	}
}
