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
    public FileFacet file;
    public ParentReference parentReference;

    public String getMimeType() {
        return file == null ? null : file.mimeType;
    }

    public static class Folder {
        public int childCount;
    }

    public static class FileFacet {
        public String mimeType;
    }

    public static class ParentReference {
        public String driveId;
        public String id;
        public String path;
    }
}
