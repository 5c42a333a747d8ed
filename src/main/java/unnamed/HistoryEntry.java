/*
 * Immutable record of one web-view history page: its URL plus reload and visited flags.
 */
package unnamed;

/** One page of a web view's history. */
public final class HistoryEntry {
    public final String url;
    public final boolean reload;
    public final boolean visited;

    public HistoryEntry(String url, boolean reload, boolean visited) {
        this.url = url;
        this.reload = reload;
        this.visited = visited;
    }
}
