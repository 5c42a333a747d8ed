/*
 * Marker subclass of BannerItem; FullViewAdapter detects it with instanceof and draws it as a
 * reload row.
 */
package unnamed;

/** The "loading more" row after the content items while more pages remain. */
public final class FooterItem extends BannerItem {
    private static final long serialVersionUID = 1L;

    public FooterItem(String label) {
        super(label);
    }
}
