/*
 * Holds one video's details and passes them through a Parcel, keeping duration, size and
 * resolution as strings. Fields are set through setters after the no-argument constructor.
 * writeToParcel writes all nine fields, and the Parcel constructor reads them back in the same
 * order, so both methods have to change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One video of a bucket: id, path, date (ms), content uri, duration, size, resolution, MIME type and name. */
public class MediaItemInfo implements Parcelable {
    private int id;
    private String path;
    private long date;
    /**
     * Stored as text rather than as a Uri object, so it travels with writeString like the other
     * strings.
     */
    private String uri;
    /**
     * Duration, size and resolution keep whatever text the setters were given, so sorting or doing
     * arithmetic on them first needs parsing.
     */
    private String duration;
    private String size;
    private String resolution;
    private String mimeType;
    private String displayName;

    public MediaItemInfo() {
    }

    /**
     * The field order must match writeToParcel: the int id, the path, the long date, then six
     * strings.
     */
    protected MediaItemInfo(Parcel in) {
        id = in.readInt();
        path = in.readString();
        date = in.readLong();
        uri = in.readString();
        duration = in.readString();
        size = in.readString();
        resolution = in.readString();
        mimeType = in.readString();
        displayName = in.readString();
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public void setUri(String uri) { this.uri = uri; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public void setResolution(String resolution) { this.resolution = resolution; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(date);
        dest.writeString(uri);
        dest.writeString(duration);
        dest.writeString(size);
        dest.writeString(resolution);
        dest.writeString(mimeType);
        dest.writeString(displayName);
    }

    public static final Creator<MediaItemInfo> CREATOR = new Creator<MediaItemInfo>() {
        public MediaItemInfo createFromParcel(Parcel in) { return new MediaItemInfo(in); }
        public MediaItemInfo[] newArray(int size) { return new MediaItemInfo[size]; }
    };
}
