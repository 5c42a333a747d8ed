/*
 * Callback interface a page implements to release what it holds when its activity is destroyed.
 */
package unnamed;

/** Told when the page's activity is destroyed, to let go of what the page holds. */
public interface Destroyable {
    void onDestroy();
}
