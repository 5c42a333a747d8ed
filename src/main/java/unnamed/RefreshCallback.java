/*
 * refresh() passes no data, and each implementation decides what it redraws.
 */
package unnamed;

/** Told by a page host when its content has been (re)loaded and the page should show it. */
public interface RefreshCallback {
    void refresh();
}
