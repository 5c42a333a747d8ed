/*
 * Stand-in for the Alipay helper's result signature check. The result's content must carry
 * sign="..." made from the content and the key the server gave with the order (checkSign: 0 =
 * nothing to check, 1 = sign does not match, 2 = good).
 */
package unnamed;

import java.security.MessageDigest;

public final class ResultChecker {
    private final String result;

    public ResultChecker(String result) {
        this.result = result;
    }

    public int checkSign(String key) {
        int at = result.indexOf("result={");
        int end = result.lastIndexOf('}');
        String content = at < 0 || end < at + 8 ? "" : result.substring(at + 8, end);
        int s = content.indexOf("&sign=\"");
        if (s < 0 || key == null) {
            return 0;
        }
        String sign = content.substring(s + 7, content.length() - 1);
        return sign.equals(sign(content.substring(0, s), key)) ? 2 : 1;
    }

    /** The signature of content under key (SHA-1 hex of both). */
    public static String sign(String content, String key) {
        try {
            StringBuilder hex = new StringBuilder();
            // SHA-1 of content and key stands in for Alipay's RSA signature, which is checked
            // against Alipay's public key.
            for (byte b : MessageDigest.getInstance("SHA-1").digest((content + key).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
