/*
 * Mutable holder whose raw list size the paging listener uses as the page size.
 */
package unnamed;

import java.util.ArrayList;

/** The items of the gallery's first page: their count is the page size. */
public final class GalleryState {
    public ArrayList items = new ArrayList();
}
