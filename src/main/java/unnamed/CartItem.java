/*
 * Turns the cart's JSON rows into CartItem objects, one per array element and in reply order. A
 * row carrying a groupTitle key stands for a shop and the rest for goods lines. listFromJson first
 * copies the reply's fields and then derives hasNote, hasTag and hasPhotos from them, so those
 * flags hold only for objects built there.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row of the cart: a shop row (groupTitle set; price = the shop's total, comment = the remark
 * to the seller) or a goods row (a cart line).
 */
public class CartItem {
    public String groupTitle;
    public double price;
    public long cartId;
    public int shopId;
    public String title;
    public String spec;
    public String noteText;
    public String tagText;
    public int count;
    public Status status = new Status();
    public boolean hasPhotos;
    public int groupKey;
    public int hasNote;
    public int hasTag;
    public ArrayList<String> photos = new ArrayList<String>();
    public SellerComment comment;

    /** The line's state, as shown. */
    public static class Status {
        public String text = "";

        public String getText() {
            return text;
        }
    }

    /**
     * A null array gives an empty list. Missing texts read as "", so hasNote and hasTag are simply
     * the lengths of the note and tag texts: a note "gift" gives hasNote 4, and a missing one
     * gives 0.
     */
    static ArrayList<CartItem> listFromJson(JSONArray array) {
        ArrayList<CartItem> list = new ArrayList<CartItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            CartItem c = new CartItem();
            // The key is tested first so that a missing title leaves groupTitle null rather than
            // the "" optString would give; null is what marks a goods row.
            c.groupTitle = o.has("groupTitle") ? o.optString("groupTitle") : null;
            c.price = o.optDouble("price", 0);
            c.cartId = o.optLong("cartId");
            c.shopId = o.optInt("shopId");
            c.title = o.optString("title");
            c.spec = o.optString("spec");
            c.noteText = o.optString("noteText");
            c.tagText = o.optString("tagText");
            c.count = o.optInt("count");
            c.status.text = o.optString("status");
            c.hasNote = c.noteText.length();
            c.hasTag = c.tagText.length();
            JSONArray photos = o.optJSONArray("photos");
            for (int j = 0; photos != null && j < photos.length(); j++) {
                c.photos.add(photos.optString(j));
            }
            c.hasPhotos = !c.photos.isEmpty();
            list.add(c);
        }
        return list;
    }
}
