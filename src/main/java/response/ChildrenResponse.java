/*
 * A folder listing; Gson maps the JSON "value" array into items.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.DriveItem;

public class ChildrenResponse {
    @SerializedName("value")
    public List<DriveItem> items;
}
