/*
 * One receiver, built field by field from a JSON object by fromJson; a missing key gives 0, "" or
 * false. It is Serializable, so it can be put into intents and bundles.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A receiver's delivery address; the server's JSON keys are the field names. */
public class ReceiverInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    /** 0 until that level of the region is chosen. */
    public int provinceId;
    public int cityId;
    public int districtId;
    /**
     * The empty-string defaults keep the fields non-null for a receiver created directly; fromJson
     * also yields "" for missing keys.
     */
    public String address = "";
    public String fullAddress = "";
    public String postCode = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";
    public boolean isDefault;

    /**
     * o must not be null; for example, {"id":5,"cityId":12} gives id 5, cityId 12, provinceId 0
     * and every string "".
     */
    static ReceiverInfo fromJson(JSONObject o) {
        ReceiverInfo r = new ReceiverInfo();
        r.id = o.optInt("id");
        r.provinceId = o.optInt("provinceId");
        r.cityId = o.optInt("cityId");
        r.districtId = o.optInt("districtId");
        r.address = o.optString("address");
        r.fullAddress = o.optString("fullAddress");
        r.postCode = o.optString("postCode");
        r.receiverName = o.optString("receiverName");
        r.mobileNumber = o.optString("mobileNumber");
        r.areaCode = o.optString("areaCode");
        r.phoneNumber = o.optString("phoneNumber");
        r.phoneExt = o.optString("phoneExt");
        r.isDefault = o.optBoolean("isDefault");
        return r;
    }
}
