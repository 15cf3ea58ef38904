/*
 * Holds one audio track's MediaStore columns as mutable fields, filled through setters after the
 * no-argument constructor. It is parcelled field by field: writeToParcel and the Parcel
 * constructor walk the same thirteen fields in the same order. Adding or moving a field therefore
 * means changing both methods together. Only albumId is boxed; every other numeric field is 0 when
 * unset and is written as a primitive.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One audio track from MediaStore. */
public class AudioItem implements Parcelable {
    private long id;
    private String title;
    private String path;
    private String album;
    private String artist;
    private long size;
    private String mimeType;
    private int trackNumber;
    private int year;
    /**
     * Boxed so that an unknown album id stays null instead of turning into 0, which is why it goes
     * through writeValue and readValue.
     */
    private Long albumId;
    private String genre;
    private int bitrate;
    private long duration;

    public AudioItem() {
    }

    /**
     * The reads must match writeToParcel one for one. A mismatch shifts every later field: reading
     * trackNumber before mimeType, for example, would consume the string slot as an int.
     */
    protected AudioItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        album = in.readString();
        artist = in.readString();
        size = in.readLong();
        mimeType = in.readString();
        trackNumber = in.readInt();
        year = in.readInt();
        // readValue returns Object, so the cast is needed; a null written by writeValue comes back
        // as null.
        albumId = (Long) in.readValue(Long.class.getClassLoader());
        genre = in.readString();
        bitrate = in.readInt();
        duration = in.readLong();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public int getTrackNumber() { return trackNumber; }
    public void setTrackNumber(int trackNumber) { this.trackNumber = trackNumber; }
    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public Long getAlbumId() { return albumId; }
    public void setAlbumId(Long albumId) { this.albumId = albumId; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeLong(size);
        dest.writeString(mimeType);
        dest.writeInt(trackNumber);
        dest.writeInt(year);
        dest.writeValue(albumId);
        dest.writeString(genre);
        dest.writeInt(bitrate);
        dest.writeLong(duration);
    }

    /**
     * Android looks up this public static CREATOR to rebuild the class, and FileItem passes it to
     * createTypedArrayList to rebuild its track list.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public AudioItem createFromParcel(Parcel in) { return new AudioItem(in); }
        public AudioItem[] newArray(int size) { return new AudioItem[size]; }
    };
}
