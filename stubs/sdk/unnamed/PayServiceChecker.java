/*
 * Stand-in for the Alipay "mobile secure pay" helper's service check (the secure-payment service
 * app is looked for and offered for install). Here the service always counts as present.
 */
package unnamed;

import android.app.Activity;

public final class PayServiceChecker {
    public PayServiceChecker(Activity activity) {
    }

    /** True when the secure-pay service is there. */
    public boolean check() {
        return true;
    }
}
