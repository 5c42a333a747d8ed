package unnamed;

import android.content.Intent;

/** Receives the result of a screen that a view opened for a result. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
