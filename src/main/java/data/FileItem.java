package data;

/** One row of the cloud file picker; isParent marks the "..." row that leads up a level. */
public class FileItem {
    public String name;
    public String path;
    public long lastModified;
    public boolean isDirectory;
    public boolean isParent;
    public boolean isHidden;
    public int childCount;
}
