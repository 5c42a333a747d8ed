/*
 * Copies the text of a shop row's remark field into that row's seller comment after every edit, so
 * the typed remark stays on the CartItem when the field's view is rebuilt.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps a shop row's remark as its seller comment. */
final class CartItemTextWatcher implements TextWatcher {
    private final CartItem item;

    CartItemTextWatcher(CartItemAdapter adapter, CartItem item) {
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s) {
        item.comment.comment = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
