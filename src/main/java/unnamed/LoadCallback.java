/*
 * A single method, called with no arguments whenever the host wants the content reloaded.
 */
package unnamed;

/** Asked by a page host (pull down, menu "refresh", retry) to load the page's content again. */
public interface LoadCallback {
    void onRefresh();
}
