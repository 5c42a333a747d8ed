/*
 * Static settings shared by all requests: the page extension, the choice of base URL and the query
 * suffix carrying the cached login string.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client2349120.R;

/** Where the server is and what every request carries: page extension, login string, client data. */
public final class AppConfig {
    /** Extension of the server's pages. */
    public static String extension = "aspx";
    /** The login string the server gave at registration or login; kept in prefs "login". */
    public static String loginStr;

    private AppConfig() {
    }

    /**
     * The server's base URL: the "server_url" setting, or the given server code when an action
     * names its own server.
     */
    public static String getBaseUrl(Context context, String serverCode) {
        // A serverCode starting with "http" is returned unchanged; null, empty or any other code
        // gives the server_url resource.
        if (serverCode != null && serverCode.startsWith("http")) {
            return serverCode;
        }
        return context.getString(R.string.server_url);
    }

    /** The query every request ends with: the login string and the client's package. */
    public static String getCommonParams(Context context) {
        // Read from prefs only while null. Once set, even when the key was missing, later calls
        // use the cached value until some code assigns loginStr, as AutoRegisterTask does.
        if (loginStr == null) {
            loginStr = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        }
        // Begins with "&" so it can be appended to a URL that already has a query, as in
        // "...?DevName=x" followed by this suffix.
        return "&LoginStr=" + URLEncoder.encode(loginStr) + "&Client=" + context.getPackageName();
    }
}
