/*
 * Holds one MediaStore bucket's summary as mutable fields set after the no-argument constructor,
 * and carries it through a Parcel. writeToParcel writes name, bucket id, cover path, date and
 * count, and the Parcel constructor reads them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A MediaStore bucket (an image or video folder): name, id, cover, date (ms) and item count. */
public class MediaBucket implements Parcelable {
    private String name;
    /**
     * Kept as a String, so it is compared and parcelled as text rather than as a number.
     */
    private String bucketId;
    private String coverPath;
    /**
     * A primitive, so an unset date is 0 rather than null, unlike the boxed dates of FileEntry and
     * ArchiveItem.
     */
    private long date;
    private int count;

    public MediaBucket() {
    }

    /**
     * The reads must keep writeToParcel's order: the three strings, then the long, then the int.
     */
    protected MediaBucket(Parcel in) {
        name = in.readString();
        bucketId = in.readString();
        coverPath = in.readString();
        date = in.readLong();
        count = in.readInt();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBucketId() { return bucketId; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bucketId);
        dest.writeString(coverPath);
        dest.writeLong(date);
        dest.writeInt(count);
    }

    public static final Creator<MediaBucket> CREATOR = new Creator<MediaBucket>() {
        public MediaBucket createFromParcel(Parcel in) { return new MediaBucket(in); }
        public MediaBucket[] newArray(int size) { return new MediaBucket[size]; }
    };
}
