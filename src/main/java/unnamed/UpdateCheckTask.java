/*
 * Checks for updates on a worker thread. It requests the Update endpoint, parses an UpdateResult
 * and posts the outcome to the option-list activity's handler. On success it posts a message with
 * the current and latest versions, the description and the download URL. Otherwise it posts the
 * result itself, or the exception if the request fails.
 */
package unnamed;

import cn.zhui.client2349120.OptionListActivity;

final class UpdateCheckTask implements Runnable {
    final UpdateCheckClickListener owner;

    UpdateCheckTask(UpdateCheckClickListener listener) {
        this.owner = listener;
    }

    public final void run() {
        try {
            OptionListActivity activity = this.owner.adapter.activity;
            String url = AppConfig.getBaseUrl(activity, "") + "/utility/Update." + AppConfig.extension + "?" + AppConfig.getCommonParams(activity);
            UpdateResult result = new UpdateResult(HttpClient.request(activity, url, 0, true, true));
            if(result.status.success) {
                // The text has three lines — current version, latest version, then description —
                // each a label and a value joined by a full-width colon.
                String message = this.owner.adapter.activity.getString(R.string.current_version_label) + "：" + this.owner.adapter.activity.getString(R.string.app_version) + "\n" + this.owner.adapter.activity.getString(R.string.latest_version_label) + "：" + result.latestVersion + "\n" + this.owner.adapter.activity.getString(R.string.update_description_label) + "：" + result.description;
                String downloadUrl = result.downloadUrl;
                this.owner.adapter.activity.handler.post(new UpdateAvailableRunnable(this, message, downloadUrl));
            } else {
                this.owner.adapter.activity.handler.post(new UpdateNotAvailableRunnable(this, result));
            }
        } catch(Exception e) {
            // Exceptions go to the handler instead of escaping run(), where nothing would catch
            // them.
            this.owner.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
        }
    }
}
