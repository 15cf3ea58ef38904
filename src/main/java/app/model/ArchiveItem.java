/*
 * Carries a compressed file's name, path, size and date between components through a Parcel.
 * writeToParcel and the Parcel constructor use the same order: name, path, size, date. Name and
 * path can be changed after creation, while size and date are fixed once the constructor sets
 * them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A compressed file: name, path, size and date (ms). */
public class ArchiveItem implements Parcelable {
    private String name;
    private String path;
    /**
     * Size and date are boxed Longs, so either may be null; writeValue and readValue keep that
     * null across the Parcel, which writeLong could not do.
     */
    private final Long size;
    private final Long date;

    public ArchiveItem(String name, String path, Long size, Long date) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.date = date;
    }

    protected ArchiveItem(Parcel in) {
        // Java evaluates arguments left to right, so the reads run name, path, size, date,
        // matching writeToParcel.
        this(in.readString(), in.readString(),
                (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()));
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Long getSize() { return size; }
    public Long getDate() { return date; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeValue(size);
        dest.writeValue(date);
    }

    public static final Creator<ArchiveItem> CREATOR = new Creator<ArchiveItem>() {
        public ArchiveItem createFromParcel(Parcel in) { return new ArchiveItem(in); }
        public ArchiveItem[] newArray(int size) { return new ArchiveItem[size]; }
    };
}
