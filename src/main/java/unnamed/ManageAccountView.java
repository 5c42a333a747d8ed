package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client2349120.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageActivity, Context context) {
        super(context);
        this.activity = manageActivity;
        this.inflate(context, 2130903120, this);
        manageActivity.listView = (ListView)this.findViewById(2131296534);
        manageActivity.listView.setDividerHeight(1);
        String[] entries = new String[]{manageActivity.getString(2131165336), manageActivity.getString(2131165244), manageActivity.getString(2131165338), manageActivity.getString(2131165339)};
        ArrayAdapter adapter = new ArrayAdapter(manageActivity, 17367043, entries);
        manageActivity.listView.setAdapter(adapter);
        manageActivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageActivity));
        manageActivity.showTitle(this.getResources().getString(2131165273), null);
    }
}
