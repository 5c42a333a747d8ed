/*
 * Stand-in for the UnionPay plug-in starter (startPay(context, spId, sysProvider, tn, mode): 0 =
 * started, -1 = plug-in not installed) and its install call. The plug-in is not installed until
 * installPlugin runs; once installed it opens its pay screen for a result, whose "pay_result" the
 * activity reads in onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class PayPluginStarter {
    private static boolean installed;

    private PayPluginStarter() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        if (!installed) {
            return -1;
        }
        Intent intent = new Intent().setClassName(activity.getPackageName(), "com.unionpay.uppay.PayActivity");
        activity.startActivityForResult(intent.putExtra("tn", tn).putExtra("mode", mode), 10);
        return 0;
    }

    /** Installs the plug-in (here: marks it present). */
    public static void installPlugin(Activity activity) {
        installed = true;
    }
}
