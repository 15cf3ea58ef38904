/*
 * Holds an APK file's name, path, optional icon and boxed size, and carries them through a Parcel.
 * writeToParcel writes name, path and size in that order, and the Parcel constructor reads them
 * back in the same order. The icon is never written, so an item rebuilt from a Parcel always has a
 * null icon.
 */
package app.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/** An APK file with its icon; the icon is not parcelled. */
public class ApkItem implements Parcelable {
    private String name;
    private String path;
    private Drawable icon;
    /**
     * Boxed, so it may be null; writeValue and readValue carry that null through the Parcel.
     */
    private final Long size;

    public ApkItem(String name, String path, Drawable icon, Long size) {
        this.name = name;
        this.path = path;
        this.icon = icon;
        this.size = size;
    }

    protected ApkItem(Parcel in) {
        // The reads must follow writeToParcel's order, and the icon slot is passed as null because
        // no Drawable was written.
        this(in.readString(), in.readString(), null, (Long) in.readValue(Long.class.getClassLoader()));
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Drawable getIcon() { return icon; }
    public Long getSize() { return size; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeValue(size);
    }

    public static final Creator<ApkItem> CREATOR = new Creator<ApkItem>() {
        public ApkItem createFromParcel(Parcel in) { return new ApkItem(in); }
        public ApkItem[] newArray(int size) { return new ApkItem[size]; }
    };
}
