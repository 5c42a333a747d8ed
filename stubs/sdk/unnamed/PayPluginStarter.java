/*
 * Stand-in for the UnionPay plug-in starter (startPay(context, spId, sysProvider, tn, mode): 0 =
 * started, -1 = plug-in not installed) and its install call. The plug-in is not installed until
 * installPlugin runs; once installed, its pay screen (which needs the plug-in's package, not here)
 * answers the activity's onActivityResult with "pay_result" "cancel", as a user who leaves it
 * unpaid. Only a test's own call to answerPaid(true) makes it answer "success".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class PayPluginStarter {
    private static boolean installed;
    private static boolean paid;

    private PayPluginStarter() {
    }

    /** For tests: the pay screen answers success (false: cancel again). */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        if (!installed) {
            return -1;
        }
        final Intent result = new Intent().putExtra("pay_result", paid ? "success" : "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    Method answer = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    answer.setAccessible(true);
                    answer.invoke(activity, 10, Activity.RESULT_OK, result);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    /** Installs the plug-in (here: marks it present). */
    public static void installPlugin(Activity activity) {
        installed = true;
    }
}
