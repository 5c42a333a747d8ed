/*
 * One row of the option list: a display title plus a kind code that OptionListAdapter uses to
 * choose the row's click action.
 */
package unnamed;

import cn.zhui.client2349120.OptionListActivity;

public final class OptionItem {
    String title = "";
    int kind = 0;

    public OptionItem(OptionListActivity optionListActivity, String title, int kind) {
        this.title = title;
        this.kind = kind;
    }
}
