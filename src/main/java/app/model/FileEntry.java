/*
 * An immutable record of one MediaStore file row that is carried between components through a
 * Parcel. All six fields are final and set once in the constructor. The Parcel constructor chains
 * to it, reading id, name, path, MIME type, date and size in the same order writeToParcel writes
 * them. DetailItem extends this class and shares the same layout.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A file row from MediaStore (recent files, images): id, name, path, MIME type, date (ms) and size. */
public class FileEntry implements Parcelable {
    private final int id;
    private final String displayName;
    private final String path;
    private final String mimeType;
    /**
     * Date and size are boxed, so a row without them can hold null; writeValue and readValue
     * preserve that null.
     */
    private final Long date;
    private final Long size;

    public FileEntry(int id, String displayName, String path, String mimeType, Long date, Long size) {
        this.id = id;
        this.displayName = displayName;
        this.path = path;
        this.mimeType = mimeType;
        this.date = date;
        this.size = size;
    }

    /**
     * Protected so that subclasses such as DetailItem can rebuild themselves from the same layout.
     */
    protected FileEntry(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(),
                (Long) in.readValue(Long.class.getClassLoader()), (Long) in.readValue(Long.class.getClassLoader()));
    }

    public int getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getPath() { return path; }
    public String getMimeType() { return mimeType; }
    public Long getDate() { return date; }
    public Long getSize() { return size; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(displayName);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeValue(date);
        dest.writeValue(size);
    }

    public static final Creator<FileEntry> CREATOR = new Creator<FileEntry>() {
        public FileEntry createFromParcel(Parcel in) { return new FileEntry(in); }
        public FileEntry[] newArray(int size) { return new FileEntry[size]; }
    };
}
