/*
 * Part of the server stand-in (stubs/server): server-defined forms (/action/Form), the catalogs
 * that refill their spinners (/action/Catalog), the form actions run through /action/Do (others
 * go on to the core's), and sharing (/content/share2aiidnew), whose reply is the form that
 * continues the share. Content: stubs/server/content/form.json.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FormRoutes {
    private FormRoutes() {
    }

    static void register(SiteServer server) {
        Site site = server.site();
        server.route("/action/Form", request -> form(site, request));
        server.route("/action/Catalog", request -> {
            JSONObject catalog = site.content().getJSONObject("formCatalogs").optJSONObject(request.get("CataLogID"));
            JSONArray options = catalog == null ? null : catalog.optJSONArray(request.get("CataValue"));
            if (options == null) {
                return SiteServer.reply(false, "没有这个分类：" + request.get("CataLogID") + "/" + request.get("CataValue"));
            }
            return SiteServer.reply(true, "").put("options", options);
        });
        SiteServer.Route core = server.routeFor("/action/Do");
        server.route("/action/Do", request -> {
            switch (request.get("ActionID")) {
            case "21":
                return submitFeedback(site, request);
            case "24":
                return withdrawFeedback(site, request);
            case "310":
                return shareComment(site, request);
            default:
                return core.answer(request);
            }
        });
        server.route("/content/share2aiidnew", request -> share(site, request));
    }

    private static JSONArray list(Site.User user, String key) throws Exception {
        if (!user.data.has(key)) {
            user.data.put(key, new JSONArray());
        }
        return user.data.getJSONArray(key);
    }

    private static JSONObject form(Site site, SiteServer.Request request) throws Exception {
        String id = request.get("ActionID");
        JSONObject fixed = site.content().getJSONObject("formForms").optJSONObject(id);
        if (fixed != null) {
            return new JSONObject(fixed.toString()).put("StatusInfo", SiteServer.status(true, ""));
        }
        Site.User user = site.byLogin(request.get("LoginStr"));
        if (user == null || !(id.equals("23") || id.equals("310"))) {
            return SiteServer.reply(false, user == null ? "请先登录" : "没有这个表单：" + id);
        }
        if (id.equals("310")) {
            JSONObject share = findShare(user, request.get("SourceID"));
            return share == null ? SiteServer.reply(false, "没有这次分享") : shareForm(site, share);
        }
        JSONArray feedback = list(user, "formFeedback");
        if (feedback.length() == 0) {
            return SiteServer.reply(false, "您还没有留言");
        }
        JSONObject last = feedback.getJSONObject(feedback.length() - 1);
        JSONArray fields = new JSONArray();
        for (String key : new String[] {"称呼", "留言内容", "涉及方面", "地区", "附件"}) {
            fields.put(new JSONObject().put("title", key).put("value", last.optString(key)));
        }
        JSONArray actions = new JSONArray().put(new JSONObject().put("type", 4).put("zid", 1)
                .put("actionId", 24).put("title", "撤回这条留言").put("uiControl", 1));
        return SiteServer.reply(true, "").put("title", "我的留言").put("state", 1).put("fields", fields)
                .put("actions", actions);
    }

    /** The labels of the chosen values ("a,b,") of a field of the feedback form. */
    private static String labels(JSONObject field, String values) throws Exception {
        List<String> out = new ArrayList<String>();
        JSONArray options = field.optJSONArray("options");
        for (String value : values.split(",")) {
            for (int i = 0; options != null && i < options.length(); i++) {
                if (options.getJSONObject(i).getString("value").equals(value)) {
                    out.add(options.getJSONObject(i).getString("label"));
                }
            }
        }
        return String.join("、", out);
    }

    private static JSONObject submitFeedback(Site site, SiteServer.Request request) throws Exception {
        Site.User user = site.byLogin(request.get("LoginStr"));
        if (user == null) {
            return SiteServer.reply(false, "请先登录");
        }
        JSONArray fields = site.content().getJSONObject("formForms").getJSONObject("21").getJSONArray("fields");
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            if (field.optBoolean("required") && request.get(field.getString("key")).trim().isEmpty()) {
                return SiteServer.reply(false, "请填写" + field.getString("title").replaceAll("（.*", ""));
            }
        }
        String content = request.get("Content");
        if (content.length() > 140) {
            return SiteServer.reply(false, "留言内容不能超过140字");
        }
        String topics = labels(fields.getJSONObject(2), request.get("Topics"));
        String reply = labels(fields.getJSONObject(3), request.get("Reply"));
        String place = labels(fields.getJSONObject(4), request.get("Province"));
        JSONArray cities = site.content().getJSONObject("formCatalogs").getJSONObject("city")
                .optJSONArray(request.get("Province"));
        place += " " + labels(new JSONObject().put("options", cities), request.get("City"));
        String files = String.join("、", uploadedFiles(request.body));
        JSONObject record = new JSONObject().put("称呼", request.get("Name")).put("留言内容", content)
                .put("涉及方面", topics).put("回复方式", reply).put("地区", place.trim()).put("附件", files);
        list(user, "formFeedback").put(record);
        String message = "已收到" + request.get("Name") + "的留言（" + content.length() + "字）"
                + (topics.isEmpty() ? "" : "，涉及：" + topics) + (reply.isEmpty() ? "" : "，回复方式：" + reply)
                + (place.trim().isEmpty() ? "" : "，地区：" + place.trim())
                + (files.isEmpty() ? "" : "，附件：" + files);
        JSONObject answer = SiteServer.reply(true, message);
        if (request.get("Then").equals("show")) {
            answer.getJSONObject("StatusInfo").put("actions", new JSONArray().put(new JSONObject()
                    .put("type", 10).put("zid", 1).put("actionId", 23).put("title", "查看我的留言")));
        }
        return answer;
    }

    private static JSONObject withdrawFeedback(Site site, SiteServer.Request request) throws Exception {
        Site.User user = site.byLogin(request.get("LoginStr"));
        JSONArray feedback = user == null ? null : list(user, "formFeedback");
        if (feedback == null || feedback.length() == 0) {
            return SiteServer.reply(false, user == null ? "请先登录" : "您还没有留言");
        }
        feedback.remove(feedback.length() - 1);
        return SiteServer.reply(true, "留言已撤回");
    }

    /** "name（n字节）" of each file of a multipart upload. */
    static List<String> uploadedFiles(byte[] body) {
        List<String> files = new ArrayList<String>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int end = text.indexOf("\r\n");
        if (end <= 0) {
            return files;
        }
        String boundary = text.substring(0, end);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("filename=\"");
            int data = part.indexOf("\r\n\r\n");
            if (name < 0 || data < 0) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            file = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            files.add(file + "（" + (part.length() - data - 6) + "字节）");
        }
        return files;
    }

    private static JSONObject findShare(Site.User user, String id) throws Exception {
        JSONArray shares = list(user, "formShares");
        for (int i = 0; i < shares.length(); i++) {
            if (shares.getJSONObject(i).getString("id").equals(id)) {
                return shares.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject share(Site site, SiteServer.Request request) throws Exception {
        Site.User user = site.byLogin(request.get("LoginStr"));
        int type = request.getInt("sharetype", -1);
        if (user == null) {
            return SiteServer.reply(false, "请先登录");
        }
        if (request.get("title").isEmpty()) {
            return SiteServer.reply(false, "缺少分享标题");
        }
        if (type < 0 || type > 2) {
            return SiteServer.reply(false, "不支持的分享方式");
        }
        JSONArray shares = list(user, "formShares");
        JSONObject share = new JSONObject().put("id", "s" + (shares.length() + 1)).put("type", type)
                .put("item", new JSONObject(request.get("ActionItem"))).put("title", request.get("title"))
                .put("imgurl", request.get("imgurl")).put("description", request.get("description"));
        shares.put(share);
        return shareForm(site, share);
    }

    /** The form that continues a share: a comment to post on this site, or the WeChat message. */
    private static JSONObject shareForm(Site site, JSONObject share) throws Exception {
        int type = share.getInt("type");
        JSONObject form = SiteServer.reply(true, "").put("state", 0)
                .put("url", "/action/Form.aspx?ZID=0&ActionID=310&SourceID=" + share.getString("id"));
        if (type == 0) {
            return form.put("title", "分享到本站")
                    .put("fields", new JSONArray().put(new JSONObject().put("key", "Comment").put("title", "说点什么")
                            .put("type", 2).put("value", share.getString("title"))))
                    .put("actions", new JSONArray().put(new JSONObject().put("type", 4).put("actionId", 310)
                            .put("sourceId", share.getString("id")).put("title", "发布").put("uiControl", 1)));
        }
        JSONObject item = share.getJSONObject("item");
        String page = site.content().getString("formSiteUrl") + "/content/View.aspx?ZID=" + item.optInt("zid")
                + "&ActionID=" + item.optInt("actionId") + "&SourceID=" + item.optString("sourceId");
        return form.put("title", type == 1 ? "分享到微信好友" : "分享到微信朋友圈")
                .put("fields", new JSONArray().put(new JSONObject().put("title", "标题").put("value", share.getString("title")))
                        .put(new JSONObject().put("title", "摘要").put("value", share.getString("description"))))
                .put("actions", new JSONArray().put(new JSONObject().put("type", type == 1 ? 104 : 105)
                        .put("title", share.getString("title")).put("description", share.getString("description"))
                        .put("imageUrl", share.getString("imgurl")).put("sourceId", page)));
    }

    private static JSONObject shareComment(Site site, SiteServer.Request request) throws Exception {
        Site.User user = site.byLogin(request.get("LoginStr"));
        JSONObject share = user == null ? null : findShare(user, request.get("SourceID"));
        if (share == null) {
            return SiteServer.reply(false, user == null ? "请先登录" : "没有这次分享");
        }
        String comment = request.get("Comment").trim();
        if (comment.isEmpty()) {
            return SiteServer.reply(false, "请说点什么");
        }
        share.put("comment", comment);
        return SiteServer.reply(true, "已分享到本站：" + comment);
    }
}
