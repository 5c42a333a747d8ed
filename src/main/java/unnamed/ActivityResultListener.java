/*
 * The listener is held in BaseActivity.activityResultListener, so setting a new one replaces the
 * previous one.
 */
package unnamed;

import android.content.Intent;

/** Receives the results that reach BaseActivity.onActivityResult. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
