/*
 * Hashes text to a lowercase hex MD5 string for cache file names.
 */
package unnamed;

import java.security.MessageDigest;

/** Names for cached files. */
public final class HashUtil {
    private HashUtil() {
    }

    /** Hex MD5 of the text. */
    public static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking gives 0 to 255 and %02x pads: byte -1 becomes "ff", 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Falls back to the decimal String.hashCode, which can be negative.
            return String.valueOf(text.hashCode());
        }
    }
}
