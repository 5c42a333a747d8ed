/*
 * Pairs a field's view with its definition and its own copy of the options list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A field as shown: its view, its definition and the options its view offers now. */
public final class FormField {
    public final View view;
    public final ActionField field;
    public final ArrayList<FieldOption> options;

    public FormField(View view, ActionField field) {
        this.view = view;
        this.field = field;
        // A copy, so adding or removing shown options leaves field.options untouched.
        this.options = new ArrayList<FieldOption>(field.options);
    }
}
