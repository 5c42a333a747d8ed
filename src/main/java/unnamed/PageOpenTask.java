/*
 * Builds one Intent from an action item and starts it, either plainly or for a result. The short
 * constructor means mode 0 with no inner dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.MediaPlayerActivity;

/**
 * Opens the page of an action whose screen loads its own data (the shop's cart, orders, messages,
 * chat, ...): BaseActivity with the item, which picks the view by the item's type; type 237, a
 * media item, opens the media player instead. Mode 0 starts it, mode 1 starts it for a result
 * (60234). The dispatcher passes no container: these pages always open on their own.
 */
final class PageOpenTask {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    /**
     * Sent as the "InnerItem" extra; it is null when the short constructor is used.
     */
    private final ChoiceDialog innerItem;

    PageOpenTask(Context context, ActionItem item) {
        this(context, item, 0, null, null, null);
    }

    PageOpenTask(Context context, ActionItem item, int mode, ChoiceDialog innerItem,
            ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
    }

    void execute() {
        // The item travels whole under "ActionItem" and also as separate extras for its zid,
        // action id, source id and parameter.
        Intent intent = new Intent(context, item.type == 237 ? MediaPlayerActivity.class : BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.sourceId);
        intent.putExtra("ActionParam", item.actionParam);
        intent.putExtra("InnerItem", innerItem);
        // Unless the item asks to keep history, the started page is not kept on the back stack
        // once the user leaves it. setFlags replaces any flags set earlier.
        if (!item.keepHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        // Mode 1 needs the context to be an Activity, or the cast throws; the result comes back
        // with request code 60234.
        if (mode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }
}
