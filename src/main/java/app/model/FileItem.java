/*
 * Groups an album's fields and its AudioItem tracks into one Parcelable. Fields are set through
 * setters after the no-argument constructor. The track list starts empty, so a new item's
 * getTracks result is ready for add calls. Parcelling writes the tracks as a typed list between
 * path and coverRes, and reading rebuilds them with AudioItem.CREATOR.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A music album: its MediaStore album id, name, track count, date, path, its tracks and its cover background. */
public class FileItem implements Parcelable {
    private long id;
    private String name;
    private int count;
    private Long date;
    private String path;
    /**
     * The list is held by reference: setTracks keeps the caller's list and getTracks returns the
     * stored list itself, so changes made through either side are shared.
     */
    private ArrayList<AudioItem> tracks = new ArrayList<>();
    /**
     * An int resource id that stays 0 until setCoverRes is called.
     */
    private int coverRes;

    public FileItem() {
    }

    protected FileItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        count = in.readInt();
        date = (Long) in.readValue(Long.class.getClassLoader());
        path = in.readString();
        // createTypedArrayList reads what writeTypedList wrote and rebuilds each element with
        // AudioItem.CREATOR; a null list written out comes back as null.
        tracks = in.createTypedArrayList(AudioItem.CREATOR);
        coverRes = in.readInt();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public Long getDate() { return date; }
    public void setDate(Long date) { this.date = date; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public ArrayList<AudioItem> getTracks() { return tracks; }
    public void setTracks(ArrayList<AudioItem> tracks) { this.tracks = tracks; }
    public int getCoverRes() { return coverRes; }
    public void setCoverRes(int coverRes) { this.coverRes = coverRes; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeValue(date);
        dest.writeString(path);
        // Writes the element count and then each AudioItem through its own writeToParcel, so
        // AudioItem's format is nested inside this one.
        dest.writeTypedList(tracks);
        dest.writeInt(coverRes);
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        public FileItem createFromParcel(Parcel in) { return new FileItem(in); }
        public FileItem[] newArray(int size) { return new FileItem[size]; }
    };
}
