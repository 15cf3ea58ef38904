package app.model;

/** One image of a bucket: path, MIME type, name, date and formatted size as read from MediaStore. */
public class Photo {
    private String path;
    private String mimeType;
    private String displayName;
    private String date;
    private String size;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
}
