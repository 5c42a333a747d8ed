/*
 * Tab click handler that records the tapped action as the grid's selection and then applies it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.view.CListGridView;

/** A tab of the grid's strip: selects it and applies its action. */
final class GridTextClickListener implements View.OnClickListener {
    private final GridTextAdapter adapter;
    private final ActionItem item;

    GridTextClickListener(GridTextAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view) {
        // Stored first because applySelectedAction takes only the view and no item.
        CListGridView.setSelectedAction(adapter.gridView, item);
        CListGridView.applySelectedAction(adapter.gridView);
    }
}
