package model;

import com.google.gson.annotations.SerializedName;

/**
 * A OneDrive file or folder as Graph returns it.
 */
public class DriveItem {
    public String id;
    public String name;
    public long size;
    @SerializedName("@microsoft.graph.downloadUrl")
    public String downloadUrl;
    // The folder facet, present only on folders.
    @SerializedName("folder")
    public Folder folder;
    public ParentReference parentReference;

    public static class Folder {
    }

    public static class ParentReference {
        public String driveId;
        public String id;
        public String path;
    }
}
