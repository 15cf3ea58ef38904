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
    // Graph has no childrenUrl: the folder facet, present only on folders, stands for it.
    @SerializedName("folder")
    public Folder childrenUrl;
    public ParentReference parentReference;

    public static class Folder {
    }

    public static class ParentReference {
        public String driveId;
        public String id;
        public String path;
    }
}
