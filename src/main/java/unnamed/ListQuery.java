/*
 * toQuery() turns these fields into a query tail beginning with an ampersand, for appending after
 * other parameters.
 */
package unnamed;

/** What a list screen asks the server for besides the page: the chosen group and a tab's param. */
public final class ListQuery {
    /** The group (GridImageItem.id) the list is filtered by; empty for none. */
    public String itemId = "";
    public int loadType;
    /** The list's own parameters, then those of the selected tab. */
    public String param = "";

    public ListQuery(String param) {
        this.param = param == null ? "" : param;
    }

    String toQuery() {
        // param is appended as given, with no separator. For example, itemId 7, loadType 2 and
        // param &A=1 give &ItemID=7&LoadType=2&A=1.
        return "&ItemID=" + DataLoader.encode(itemId) + "&LoadType=" + loadType + param;
    }
}
