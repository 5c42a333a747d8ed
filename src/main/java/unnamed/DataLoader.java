/*
 * Static helpers that build the server's request addresses, fetch them through HttpClient and wrap
 * the JSON replies in result types; they also cover logging, dialogs and the routing of web page
 * links. Most loaders go through get(), which adds the base address, the configured extension, the
 * caller's query and the common parameters. loadAction alone builds its own address from the
 * item's server code and hands the raw reply to ShareResult. Parameter strings from callers are
 * appended unencoded, and those that follow other parameters begin with "&".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
        // The query goes right after "?", so it must be empty or begin with a parameter, not "&".
        // For example, path "/p" with query "A=1" gives {base}/p.{ext}?A=1{common}. A reply that
        // is not a JSON object makes the JSONObject constructor throw.
        String url = AppConfig.getBaseUrl(context, "") + path + "." + AppConfig.extension + "?"
                + query + AppConfig.getCommonParams(context);
        log("get " + url);
        return new JSONObject(HttpClient.request(context, url, 0, false, false));
    }

    static String encode(String value) {
        // null is encoded as "". The one-argument URLEncoder.encode uses the platform default
        // charset and turns spaces into "+".
        return URLEncoder.encode(value == null ? "" : value);
    }

    /**
     * The full address of a server image, asking for the given size when both sides are set.
     */
    public static String getImageUrl(Context context, String url, int width, int height) {
        // A null or empty address gives "".
        if (url == null || url.length() == 0) {
            return "";
        }
        // Anything starting with "http", so https too, is kept as it is; everything else is taken
        // as relative to the base address.
        String full = url.startsWith("http") ? url : AppConfig.getBaseUrl(context, "") + url;
        if (width > 0 && height > 0) {
            // Uses "&" when the address already has a query. With 100×80, "/a.png" becomes
            // {base}/a.png?w=100&h=80, and "x?v=1" gains "&w=100&h=80". A side of 0 or less asks
            // for no size.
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
        // ModuleID is encoded, and params follow it as given, so they start with "&".
        return new LoadResult(get(context, "/content/Module", "ModuleID=" + encode(moduleId) + params));
    }

    public static ShareInfo loadHtmlPage(Context context, int zid, int actionId, String sourceId,
            String param, int page, int noOptimize, String a, String b, int width, ActionItem item,
            boolean flag) throws Exception {
        // Only SourceID is encoded; param is appended last, unencoded, after Width.
        return new ShareInfo(get(context, "/content/Html", "ZID=" + zid + "&ActionID=" + actionId
                + "&SourceID=" + encode(sourceId) + "&Page=" + page + "&NoOptimize=" + noOptimize
                + "&Width=" + width + param));
    }

    /** The full address of a server image, asking for a square of the given side. */
    public static String getImageUrl(Context context, String url, int size) {
        return getImageUrl(context, url, size, size);
    }

    /**
     * Routes a link of a web page: web addresses load in the web view; "action:<i>" and
     * "actiongroup:<n>" come back typed for the caller; "refresh:<url>|<data>" asks for a reload;
     * "actionitems:<n>" runs the server's action group n; mailto:, geo: and tel: go to the system.
     */
    public static UrlResult resolveUrl(final Activity activity, String url) {
        // Each branch sets only its own fields of r. The actionitems, mailto, geo and tel
        // branches, and any unmatched link, return r just as it was built.
        UrlResult r = new UrlResult();
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")
                || url.startsWith("about:") || url.startsWith("javascript:")) {
            r.loadInWebView = Boolean.TRUE;
        } else if (url.startsWith("action:")) {
            r.type = UrlActionType.ACTION;
            // The substring offsets are the prefix lengths: "action:" has 7 characters and
            // "actiongroup:" has 12, so "action:42" yields value "42".
            r.value = url.substring(7);
        } else if (url.startsWith("actiongroup:")) {
            r.type = UrlActionType.ACTIONGROUP;
            r.value = url.substring(12);
        } else if (url.startsWith("refresh:")) {
            String rest = url.substring(8);
            // The text after the first "|" is the data. "refresh:p.html|a=1" gives refreshUrl
            // "p.html" and refreshData "a=1"; without a bar, the data is "".
            int bar = rest.indexOf('|');
            r.refresh = true;
            r.refreshUrl = bar < 0 ? rest : rest.substring(0, bar);
            r.refreshData = bar < 0 ? "" : rest.substring(bar + 1);
        } else if (url.startsWith("actionitems:")) {
            final String group = url.substring(12);
            // The group request runs on a new thread, so resolveUrl returns at once without
            // waiting for it.
            new Thread() {
                public void run() {
                    HtmlResult status;
                    try {
                        status = HtmlResult.of(get(activity, "/action/Group", "GroupID=" + encode(group)));
                    } catch (Exception e) {
                        // A failed request becomes an empty result that carries the exception's
                        // message, or "null" when there is none, so the UI step still has a result
                        // to hand on.
                        status = new HtmlResult();
                        status.message = String.valueOf(e.getMessage());
                    }
                    final HtmlResult s = status;
                    // Dispatch returns to the UI thread. Exactly one action runs directly; with
                    // none or several, the message and result go to postAction.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (s.actions.size() == 1) {
                                ActionDispatcher.runAction(activity, s.actions.get(0), null);
                            } else {
                                ActionDispatcher.postAction(activity, s.message, s);
                            }
                        }
                    });
                }
            }.start();
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            // Hands the link to the system with ACTION_VIEW. startActivity throws when no app
            // handles the link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return r;
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** The form of an action (ZID, ActionID, SourceID and the action's parameters). */
    public static ShareResult loadAction(Context context, int zid, int actionId, String sourceId,
            String extraParams, ActionItem item, boolean unused) throws Exception {
        // Unlike get(), the base address here depends on item.serverCode, so item must not be
        // null. extraParams follow SourceID directly, so they start with "&".
        String url = AppConfig.getBaseUrl(context, item.serverCode) + "/action/Form." + AppConfig.extension
                + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + encode(sourceId) + extraParams
                + AppConfig.getCommonParams(context);
        log("form " + url);
        return new ShareResult(HttpClient.request(context, url, 0, false, false));
    }

    /**
     * One page of a list screen: GETs the list's path with the page, its size (0: the server's)
     * and the query (group, tab param).
     */
    public static ListPage fetchList(Context context, String url, String extra, int page, int pageSize,
            ListQuery query) throws Exception {
        // Page and PageSize come first, then query.toQuery() and extra, both as given. Page 2 of
        // 20 starts the query with "Page=2&PageSize=20".
        return new ListPage(get(context, url, "Page=" + page + "&PageSize=" + pageSize + query.toQuery() + extra));
    }

    /** The address of the map picture around a "longitude,latitude" location. */
    public static String buildMapImageUrl(Context context, String location, int width, int height) {
        // Only the location is encoded, so its comma becomes "%2C".
        return AppConfig.getBaseUrl(context, "") + "/img/map.png?center=" + encode(location)
                + "&width=" + width + "&height=" + height;
    }

    /** The albums of the shop the parameters name; a refusal throws with its message. */
    public static java.util.ArrayList<AlbumGroup> loadAlbums(Context context, String param) throws Exception {
        // A leading "&" is dropped because get() puts the query right after "?". For example,
        // "&ShopId=5" is sent as "ShopId=5".
        JSONObject reply = get(context, "/weshop/shop/WsShopAlbums", param.startsWith("&") ? param.substring(1) : param);
        HtmlResult status = HtmlResult.of(reply);
        // An unsuccessful status throws with the server's message, so albums come back only for a
        // good reply; a missing albums array gives an empty list.
        if (!status.success) {
            throw new Exception(status.message);
        }
        java.util.ArrayList<AlbumGroup> albums = new java.util.ArrayList<AlbumGroup>();
        org.json.JSONArray a = reply.optJSONArray("albums");
        for (int i = 0; a != null && i < a.length(); i++) {
            albums.add(new AlbumGroup(a.optJSONObject(i)));
        }
        return albums;
    }
    /** A page of the comments the action's parameters name. */
    public static CommentResult loadCommentPage(Context context, String param, int page, int pageSize) throws Exception {
        return new CommentResult(get(context, "/content/Comments", "Page=" + page + "&PageSize=" + pageSize + param));
    }

    /** The order screen's data for one item; the params name it (&ItemId=..&SkuId=..). */
    public static OrderInfo loadOrderInfo(Context context, String params) throws Exception {
        return new OrderInfo(get(context, "/weshop/order/WsOrderConfirm", params));
    }

    /** The cart, after adding the goods that the params name, if any (&AddItemId=..). */
    public static OrderInfo loadCart(Context context, String params) throws Exception {
        return new OrderInfo(get(context, "/weshop/order/WsShopCart", params));
    }

    public static ReceiverListResult loadReceiverAddress(Context context) throws Exception {
        return new ReceiverListResult(get(context, "/weshop/user/WsReceiverList", ""));
    }

    public static HtmlResult saveReceiver(Context context, ReceiverInfo r) throws Exception {
        // The texts are encoded, while the ids and IsDefault are written as they are. The reply's
        // status is the whole result.
        return HtmlResult.of(get(context, "/weshop/user/WsReceiverEdit", "ReceiverId=" + r.id + "&Province="
                + r.provinceId + "&City=" + r.cityId + "&District=" + r.districtId + "&postCode=" + encode(r.postCode)
                + "&address=" + encode(r.address) + "&receiverName=" + encode(r.receiverName) + "&mobileNumber="
                + encode(r.mobileNumber) + "&IsDefault=" + r.isDefault));
    }

    /** The regions under the given one (1 = the country), each with its own. */
    public static CityListResult loadCityList(Context context, int parentId) throws Exception {
        return new CityListResult(get(context, "/weshop/user/WsCityList", "ParentID=" + parentId));
    }

    /** An alert with one OK button. */
    public static void showAlert(android.app.Activity activity, String title, String message, int icon) {
        // The OK button has no listener, so it only closes the alert.
        new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(cn.zhui.client2349120.R.string.ok, null).show();
    }

    public static android.app.ProgressDialog showProgress(android.app.Activity activity, String title,
            String message, boolean cancelable) {
        // The dialog is indeterminate; cancelable decides whether the back key can dismiss it.
        return android.app.ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /** A page of the user's orders (type 0: all). */
    public static PagedResult loadMyOrders(Context context, int type, int pageSize, int page) throws Exception {
        JSONObject o = get(context, "/weshop/order/WsMyOrders", "Type=" + type + "&PageSize=" + pageSize + "&Page=" + page);
        // PagedResult reads the paging fields. Then each object that PagedResult.objects finds
        // becomes an OrderSummary, in order.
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

    /**
     * Shared by both message loaders: each object becomes a MessageSummary in the result's items.
     */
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
        // Only a good login changes state. The login string is kept in AppConfig.loginStr for the
        // running app and in the "login" preferences under "loginstr", and commit writes it before
        // returning.
        if (result.success) {
            AppConfig.loginStr = o.optString("loginString");
            context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", AppConfig.loginStr).commit();
        }
        return result;
    }
}
