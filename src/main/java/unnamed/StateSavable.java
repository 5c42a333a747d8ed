/*
 * Implementers write their entries into the Bundle passed to saveState.
 */
package unnamed;

import android.os.Bundle;

/** Puts what must survive a restart (rotation) into BaseActivity's saved state. */
public interface StateSavable {
    void saveState(Bundle state);
}
