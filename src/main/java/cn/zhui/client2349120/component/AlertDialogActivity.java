/*
 * Shows a message from the starting intent in a dialog that cannot be cancelled; the button and
 * the key handling are left to DialogClickListener and DialogKeyListener. Those listeners read the
 * UIControl code and the ActionItem back through the static accessors, and isResultMode tells them
 * which of the two behaviours applies.
 */
package cn.zhui.client2349120.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2349120.R;
import unnamed.ActionItem;
import unnamed.DialogClickListener;
import unnamed.DialogKeyListener;

/**
 * Shows the server's answer to an action (extras ReturnCode, Status, UIControl, ActionItem) as a
 * dialog. With a UIControl code the button hands that code back or goes home; without one it runs
 * the answer's action.
 */
public class AlertDialogActivity extends Activity {
    private int resultCode;
    private ActionItem actionItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // 0 when the extra is missing, which isResultMode reads as "no result code".
        resultCode = intent.getIntExtra("UIControl", 0);
        actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
        // A present item must have a non-null title; an empty title falls back to the standard
        // confirm text.
        String button = actionItem != null && actionItem.title.length() > 0 ? actionItem.title
                : getString(R.string.alert_confirm);
        // Because the dialog cannot be cancelled, only the button or the key listener can close
        // it.
        new AlertDialog.Builder(this).setTitle(R.string.alert_title)
                .setMessage(intent.getStringExtra("ReturnCode"))
                .setPositiveButton(button, new DialogClickListener(this))
                .setOnKeyListener(new DialogKeyListener(this)).setCancelable(false).show();
    }

    /**
     * Any non-zero UIControl value counts, negative ones included.
     */
    public static boolean isResultMode(AlertDialogActivity activity) {
        return activity.resultCode != 0;
    }

    public static int getResultCode(AlertDialogActivity activity) {
        return activity.resultCode;
    }

    public static ActionItem getActionItem(AlertDialogActivity activity) {
        return activity.actionItem;
    }
}
