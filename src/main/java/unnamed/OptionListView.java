/*
 * Builds the options screen. It inflates the option-list layout, hands its ListView to the
 * activity and asks the activity to load its options; loading must come after the listView field
 * is set.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.OptionListActivity;

public final class OptionListView extends RelativeLayout {
    public OptionListView(OptionListActivity optionListActivity, Context context) {
        super(context);
        this.inflate(context, R.layout.option_list_view, this);
        optionListActivity.listView = (ListView)this.findViewById(R.id.option_list);
        optionListActivity.listView.setDividerHeight(1);
        OptionListActivity.loadOptions(optionListActivity);
    }
}
