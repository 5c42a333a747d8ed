/*
 * Serializable map place, built either empty, with every field an empty string, or from a JSON
 * object whose missing keys read as empty strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A place on the map list and on its card: coordinates in degrees (text, may be blank). */
public final class MapItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name = "";
    public String latitude = "";
    public String longitude = "";
    public String address = "";
    public String phone = "";
    public String description = "";
    /** "longitude,latitude", as the map image asks for its centre. */
    public String location = "";

    MapItem() {
    }

    MapItem(JSONObject o) {
        name = o.optString("name");
        latitude = o.optString("latitude");
        longitude = o.optString("longitude");
        address = o.optString("address");
        phone = o.optString("phone");
        description = o.optString("description");
        // Longitude comes first: latitude 31.2 and longitude 121.4 give "121.4,31.2", and with
        // both keys missing the location is just ",".
        location = longitude + "," + latitude;
    }
}
