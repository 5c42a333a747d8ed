/*
 * Single-method callback that receives the page's result code as an int.
 */
package unnamed;

/** Told the result code a page got back. */
public interface OnResultListener {
    void onResult(int code);
}
