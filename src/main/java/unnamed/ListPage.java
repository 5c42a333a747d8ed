/*
 * Parses one reply object into its status (via HtmlResult.of), the optional header, the banner and
 * image item arrays, and the page count. Every part of the reply is optional. A missing part keeps
 * the default set by its field initializer, so a parsed page has no null lists or header.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a list screen as the server sends it: its status, the header (title and tab
 * actions), the content items or, when there are none, the group items, and the page count.
 */
public final class ListPage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The paging part of a reply. */
    public static final class PageInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Stays 1 when the reply has no paging part.
         */
        public int pageCount = 1;
    }

    /** The title shown above a list and its tab actions. */
    public static final class Header implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title = "";
        public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    }

    public HtmlResult status;
    public Header header = new Header();
    public ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();
    public ArrayList<GridImageItem> imageItems = new ArrayList<GridImageItem>();
    public PageInfo pageInfo = new PageInfo();

    ListPage(JSONObject o) {
        status = HtmlResult.of(o);
        JSONObject h = o.optJSONObject("header");
        // Without a header object the title stays empty and the tab actions stay an empty list.
        if (h != null) {
            header.title = h.optString("title");
            header.actions = ActionItem.listFromJson(h.optJSONArray("actions"));
        }
        JSONArray a = o.optJSONArray("bannerItems");
        // The null check in the loop condition lets a missing array leave the list empty instead
        // of throwing.
        for (int i = 0; a != null && i < a.length(); i++) {
            bannerItems.add(new BannerItem(a.optJSONObject(i)));
        }
        a = o.optJSONArray("imageItems");
        for (int i = 0; a != null && i < a.length(); i++) {
            imageItems.add(new GridImageItem(a.optJSONObject(i)));
        }
        JSONObject p = o.optJSONObject("pageInfo");
        // A paging object without pageCount also gives 1. For example, an empty pageInfo gives 1,
        // and pageCount 5 gives 5.
        pageInfo.pageCount = p == null ? 1 : p.optInt("pageCount", 1);
    }
}
