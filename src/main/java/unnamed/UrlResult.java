/*
 * A mutable record whose defaults mean nothing to do: no web-view load, a null action type, no
 * refresh, and empty strings for the value and both refresh parts. The strings therefore need no
 * null checks unless a caller sets them to null.
 */
package unnamed;

/** How DataLoader.resolveUrl routes a link of a web page. */
public final class UrlResult {
    /** The web view loads the address itself. */
    public Boolean loadInWebView = Boolean.FALSE;
    /** An action the link asks for, or null. */
    public UrlActionType type;
    /** The number that goes with the type (action index or group). */
    public String value = "";
    /** "refresh:<url>|<data>": reload the page's content with a new address and/or data. */
    public boolean refresh;
    public String refreshUrl = "";
    public String refreshData = "";
}
