/*
 * Click handler for an article row: it picks which of the item's actions to run and starts it in
 * the layout's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2349120.component.ModulePageLayout;

/** Runs an article's default action; with several actions the others come along to choose from. */
final class ArticleClickListener implements View.OnClickListener {
    private final ArticleListAdapter adapter;
    private final ContentItem item;

    ArticleClickListener(ArticleListAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // An item without actions does nothing.
        if (item.actions.size() == 0) {
            return;
        }
        // Example: actions [A, B default, C] run B with a ChoiceDialog; A alone runs A with no
        // dialog; with no default, the first action runs.
        ActionItem action = item.actions.get(0);
        for (ActionItem a : item.actions) {
            if (a.isDefault) {
                action = a;
                break;
            }
        }
        ActionDispatcher.runAction(ModulePageLayout.getActivity(adapter.layout), action,
                item.actions.size() > 1 ? new ChoiceDialog(true, null, item) : null);
    }
}
