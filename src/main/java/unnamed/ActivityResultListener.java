package unnamed;

import android.content.Intent;

/** Told the results that come back to the activity a view lives in. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
