package cn.zhui.client2349120;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/** Opened from the new-content notification: shows the content and opens it. */
public class AlarmAlert extends Activity implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckAlarmReceiver.pendingCount = 0;
        new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle(R.string.app_name)
                .setMessage(getIntent().getStringExtra("NewContent")).setPositiveButton(R.string.open_content, this)
                .setNegativeButton(R.string.cancel, this).setOnCancelListener(this).show();
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ActionItem item = new ActionItem();
            item.type = getIntent().getIntExtra("ZhuiType", 0);
            item.zid = getIntent().getIntExtra("SCID", 0);
            item.sourceId = String.valueOf(getIntent().getIntExtra("ZhuiID", 0));
            ActionDispatcher.runActionFromContext(this, item, null);
        }
        finish();
    }

    public void onCancel(DialogInterface dialog) {
        finish();
    }
}
