/*
 * Worker-thread body of a MessageHistoryLoader: it fetches the history of the loader's view and
 * always calls show. When loading throws, it shows an empty result that carries the exception text
 * instead.
 */
package unnamed;

import cn.zhui.client2349120.view.WeShopMessageHistroyListView;

/** Loads a chat's history on a worker thread and hands it to the chat view. */
final class MessageLoadTask implements Runnable {
    private final MessageHistoryLoader loader;

    MessageLoadTask(MessageHistoryLoader loader) {
        this.loader = loader;
    }

    public void run() {
        PagedResult result;
        try {
            result = WeShopMessageHistroyListView.load(loader.view);
        } catch (Exception e) {
            result = new PagedResult(new org.json.JSONObject());
            result.state.message = String.valueOf(e.getMessage());
        }
        WeShopMessageHistroyListView.show(loader.view, result);
    }
}
