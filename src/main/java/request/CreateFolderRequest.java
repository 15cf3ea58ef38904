/*
 * Graph body for a new folder; the empty folder object marks the item as a folder.
 */
package request;

import com.google.gson.JsonObject;

public class CreateFolderRequest {
    public String name;
    public JsonObject folder = new JsonObject();

    public CreateFolderRequest(String name) {
        this.name = name;
    }
}
