/*
 * Parses a region-list reply into its status, the parsed region tree and a flag that is true when
 * at least one region came back.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** The regions under one region, each with its own, for the region picker (type 200005). */
public class CityListResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public final HtmlResult status;
    public final boolean hasCities;
    public final ArrayList<CityItem> cities;

    CityListResult(JSONObject reply) {
        status = HtmlResult.of(reply);
        cities = CityItem.listFromJson(reply.optJSONArray("cities"));
        hasCities = !cities.isEmpty();
    }
}
