/*
 * Marker subclass carrying only a title, so code can tell it apart from real groups by its type.
 */
package unnamed;

/** The "loading more" row after the group items while more pages remain. */
public final class FooterGridItem extends GridImageItem {
    private static final long serialVersionUID = 1L;

    public FooterGridItem(String label) {
        super(label);
    }
}
