/*
 * A region tree node that is built recursively from JSON and can travel between components either
 * as a Parcelable or as a Serializable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** A region (province, city or district) with the regions under it. */
public class CityItem implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public ArrayList<CityItem> children = new ArrayList<CityItem>();

    static ArrayList<CityItem> listFromJson(JSONArray array) {
        ArrayList<CityItem> list = new ArrayList<CityItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            CityItem c = new CityItem();
            c.id = o.optInt("id");
            c.name = o.optString("name");
            // Recurses once per child. A missing children array gives an empty list, which is
            // where the recursion stops.
            c.children = listFromJson(o.optJSONArray("children"));
            list.add(c);
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        // writeTypedList writes each child through its own writeToParcel, so the whole subtree
        // goes into the parcel, in the order createFromParcel reads it back.
        out.writeTypedList(children);
    }

    public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>() {
        public CityItem createFromParcel(Parcel in) {
            CityItem c = new CityItem();
            c.id = in.readInt();
            c.name = in.readString();
            // Reads back in the order writeToParcel wrote: id, name, then the children, each
            // rebuilt through this same CREATOR.
            in.readTypedList(c.children, CREATOR);
            return c;
        }

        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };
}
