/*
 * Single-method callback with no arguments and no return value.
 */
package unnamed;

/** Told when a page is done. */
public interface OnFinishListener {
    void onFinish();
}
