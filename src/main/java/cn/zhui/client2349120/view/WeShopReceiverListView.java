/*
 * Fills a plain text list from the ReceiverListResult in the intent's ReceiverInfo extra; tapping
 * a row returns that receiver to the caller and closes the screen.
 */
package cn.zhui.client2349120.view;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import unnamed.ReceiverInfo;
import unnamed.ReceiverListResult;

/** The receivers on file (screen 210); a tap returns the chosen one (result 10002). */
public class WeShopReceiverListView extends ListView {
    public WeShopReceiverListView(final BaseActivity activity) {
        super(activity);
        final ReceiverListResult list = (ReceiverListResult) activity.getIntent().getSerializableExtra("ReceiverInfo");
        ArrayList<String> rows = new ArrayList<String>();
        for (ReceiverInfo r : list.receivers) {
            // Each row shows the name and mobile number on one line and the full address on the
            // next.
            rows.add(r.receiverName + "  " + r.mobileNumber + "\n" + r.fullAddress);
        }
        setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        setOnItemClickListener((parent, view, position, id) -> {
            // Rows were built in the same order as list.receivers, so position picks out the
            // tapped receiver.
            activity.setResult(10002, new Intent().putExtra("ReceiverInfo", list.receivers.get(position)));
            activity.finish();
        });
    }
}
