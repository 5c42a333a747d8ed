/*
 * Shows a chat as a vertical pair of views: a message list and a send bar below it. Server calls
 * run on worker threads. The constructor builds the views, then starts MessageHistoryLoader, which
 * runs the static load off the UI thread and hands its PagedResult to show; show moves to the main
 * looper to fill the list. onSend sends the typed text on its own thread; on success it clears the
 * bar and runs the same loader again, so a sent message appears only through a full reload.
 */
package cn.zhui.client2349120.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import cn.zhui.client2349120.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.DataLoader;
import unnamed.HtmlResult;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryLoader;
import unnamed.PagedResult;

/**
 * The chat with one user (type 240; the action's parameter names him): the messages so far and
 * the input line; a sent message shows after the history reloads. Coming back reloads the list
 * of conversations (60235).
 */
public class WeShopMessageHistroyListView extends LinearLayout implements MySendMessage.SendListener {
    private final BaseActivity activity;
    private final ActionItem item;
    /**
     * Bound to the main looper so worker threads can hand results to the views through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final MySendMessage input;
    private final MessageHistoryLoader loader = new MessageHistoryLoader(this);

    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        listView = new ListView(activity);
        listView.setId(R.id.message_history_list);
        // Height 0 with weight 1 lets the list take all the space left after the send bar.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        input = new MySendMessage(activity);
        input.setSendListener(this);
        addView(input);
        // Set at once rather than after a send, so the caller receives 60235 whenever this screen
        // closes.
        activity.setResult(60235);
        // Started last because the loader's callbacks touch listView, which exists only from here
        // on.
        loader.loadMessages();
    }

    public void onSend() {
        final String text = input.getText();
        new Thread(new Runnable() {
            public void run() {
                HtmlResult sent;
                try {
                    sent = DataLoader.sendMessage(activity, item.actionParam, text);
                } catch (Exception e) {
                    // A failure becomes a result carrying the exception's message, so the UI step
                    // below handles both outcomes the same way.
                    sent = new HtmlResult();
                    sent.message = String.valueOf(e.getMessage());
                }
                final HtmlResult result = sent;
                handler.post(new Runnable() {
                    public void run() {
                        if (result.success) {
                            input.clear();
                            loader.loadMessages();
                        } else {
                            Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /** Loads the history; called on a worker thread. */
    public static PagedResult load(WeShopMessageHistroyListView v) throws Exception {
        return DataLoader.loadChatHistory(v.activity, v.item.actionParam);
    }

    /** Shows a loaded history, or its refusal; called on a worker thread. */
    public static void show(final WeShopMessageHistroyListView v, final PagedResult result) {
        v.handler.post(new Runnable() {
            public void run() {
                // A refused load shows its message and leaves the current list untouched.
                if (!result.state.success) {
                    Toast.makeText(v.activity, result.state.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each load replaces the whole list with a new adapter, then selects the last row
                // to bring the end of the conversation into view.
                v.listView.setAdapter(new MessageHistoryAdapter(v, v.activity, result.items));
                v.listView.setSelection(result.items.size() - 1);
            }
        });
    }
}
