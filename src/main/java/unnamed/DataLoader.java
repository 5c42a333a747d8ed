package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONObject;

/** Loads the server's pages and builds the addresses of its images. */
public final class DataLoader {
    private static final String TAG = "zhui";

    private DataLoader() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** GETs {base}{path}.{ext}?{query}{common} and parses the reply. */
    static JSONObject get(Context context, String path, String query) throws Exception {
        String url = AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.extension + "?"
                + query + AppConfig.getCommonParams(context);
        log("get " + url);
        return new JSONObject(HttpClient.request(context, url, 0, false, false));
    }

    static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value);
    }

    /**
     * The full address of a server image, asking for the given size when both sides are set.
     */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return "";
        }
        String full = url.startsWith("http") ? url : AppConfig.getBaseUrl(context, "") + url;
        if (width > 0 && height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
        }
        return full;
    }

    /** The home screen's data. */
    public static HomeData loadHome(Context context) throws Exception {
        return new HomeData(get(context, "/content/Home", ""));
    }

    /** A module page by its id or address, with the action's parameters. */
    public static LoadResult loadModulePage(Context context, String moduleId, String params) throws Exception {
        return new LoadResult(get(context, "/content/Module", "ModuleID=" + encode(moduleId) + params));
    }

    public static ShareInfo loadHtmlPage(Context context, int zid, int actionId, String sourceId,
            String param, int page, int noOptimize, String a, String b, int width, ActionItem item,
            boolean flag) throws Exception {
        return null;
    }

    // ---- area: modules ----

    // ---- area: form ----

    // ---- area: web ----

    // ---- area: lists ----

    // ---- area: content ----

    // ---- area: shop ----

    // ---- area: pay ----

    /** An alert with one OK button. */
    public static void showAlert(android.app.Activity activity, String title, String message, int icon) {
        new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.zhui.client2349120.R.string.ok, null).show();
    }

    public static android.app.ProgressDialog showProgress(android.app.Activity activity, String title,
            String message, boolean cancelable) {
        return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** A page of the user's orders (type 0: all). */
    public static PagedResult loadMyOrders(Context context, int type, int pageSize, int page) throws Exception {
        JSONObject o = get(context, "/weshop/order/WsMyOrders", "Type=" + type + "&PageSize=" + pageSize + "&Page=" + page);
        PagedResult result = new PagedResult(o);
        for (JSONObject item : PagedResult.objects(o)) {
            result.items.add(new OrderSummary(item));
        }
        return result;
    }

    /** An order's detail; param names the order ("&TID=..."). */
    public static OrderDetail loadOrderDetail(Context context, String param) throws Exception {
        return new OrderDetail(get(context, "/weshop/order/WsOrderDetail", param));
    }

    /** A page of the user's recent conversations. */
    public static PagedResult loadLastMessages(Context context, int pageSize, int page) throws Exception {
        return messages(get(context, "/weshop/message/WsMessageLast", "PageSize=" + pageSize + "&Page=" + page));
    }

    /** The messages with the user the chat's param names. */
    public static PagedResult loadChatHistory(Context context, String param) throws Exception {
        return messages(get(context, "/weshop/message/WsMessageHistory", param));
    }

    private static PagedResult messages(JSONObject o) {
        PagedResult result = new PagedResult(o);
        for (JSONObject item : PagedResult.objects(o)) {
            result.items.add(new MessageSummary(item));
        }
        return result;
    }

    /** Sends a message to the user the chat's param names. */
    public static HtmlResult sendMessage(Context context, String param, String text) throws Exception {
        return HtmlResult.of(get(context, "/weshop/message/WsMessageSend", "msg=" + encode(text) + param));
    }

    /** Logs in with a phone number and the code sent to it; a good login keeps its login string. */
    public static HtmlResult loginByPhone(Context context, String phone, String code) throws Exception {
        JSONObject o = get(context, "/weshop/login/WsUserLoginPhone", "phone=" + encode(phone) + "&code=" + encode(code));
        HtmlResult result = HtmlResult.of(o);
        if (result.success) {
            AppConfig.loginStr = o.optString("loginString");
            context.getSharedPreferences("login", 0).edit().putString("loginstr", AppConfig.loginStr).commit();
        }
        return result;
    }

    // ---- area: account ----
}
