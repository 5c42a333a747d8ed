/*
 * Stand-in for the Alipay "mobile secure pay" payer, which takes a signed order-info string and
 * later posts the outcome to the handler as "resultStatus={code};memo={..};result={..}". It answers
 * that the user cancelled (6001). Only a test's own call to answerPaid makes it pay: it then signs
 * the order with the key the test gives (as Alipay signs with its own), reports the payment to the
 * order's notify_url on the app's server and posts status 9000.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.net.URLEncoder;

public final class PayLauncher {
    private static String paidKey;

    /** For tests: the next payments succeed, signed with this key (null: cancel again). */
    public static void answerPaid(String signKey) {
        paidKey = signKey;
    }

    public boolean pay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
        final String key = paidKey;
        new Thread(new Runnable() {
            public void run() {
                String reply = "resultStatus={6001};memo={用户中途取消};result={}";
                if (key != null) {
                    String content = orderInfo + "&success=\"true\"";
                    String sign = ResultChecker.sign(content, key);
                    try {
                        int at = orderInfo.indexOf("notify_url=\"");
                        String notify = orderInfo.substring(at + 12, orderInfo.indexOf('"', at + 12));
                        HttpClient.request(activity, AppConfig.getBaseUrl(activity, "") + notify + "." + AppConfig.extension + "?result="
                                + URLEncoder.encode(content) + "&sign=" + sign + AppConfig.getCommonParams(activity), 0, false, false);
                        reply = "resultStatus={9000};memo={};result={" + content + "&sign=\"" + sign + "\"}";
                    } catch (Exception e) {
                        reply = "resultStatus={4000};memo={" + e + "};result={}";
                    }
                }
                handler.sendMessage(Message.obtain(handler, what, reply));
            }
        }).start();
        // Always true, even while a payment is still running, where Alipay's payer answers false
        // to a second payment started before the first ends.
        return true;
    }
}
