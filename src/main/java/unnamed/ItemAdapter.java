/*
 * Adds nothing to SimpleAdapter, which copies each map's values under the from keys into the row
 * layout's views with the to ids.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** The one-row list that shows a list's status message in place of its items. */
public final class ItemAdapter extends SimpleAdapter {
    public ItemAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
