/*
 * An immutable wrapper: one package-private address, set at construction.
 */
package unnamed;

/** An address typed or built by the user, opened as an action. */
public final class WebUrl {
    final String url;

    public WebUrl(String url) {
        this.url = url;
    }
}
