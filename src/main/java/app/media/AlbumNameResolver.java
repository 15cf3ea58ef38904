/*
 * Looks up an album name in the device's external audio MediaStore, and defines two plain holders
 * for track and album data. One shared resolver is made lazily by getInstance; it keeps the
 * application context, a fixed column projection and a base selection that limits rows to music.
 * getAlbumName copies that selection, adds an album id clause when the id is positive, runs the
 * query sorted by lowercase album name, and walks the rows until one has a non-empty album name.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;

public class AlbumNameResolver {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static AlbumNameResolver instance = null;
    public static final Uri externalContentUri;
    /**
     * Columns requested by each query; getAlbumName reads only ALBUM from the returned rows.
     */
    @SuppressLint("InlinedApi")
    public final String[] projection;
    /**
     * Base filter keeping only rows flagged as music; getAlbumName copies it before adding an
     * album clause, so this field stays unchanged between calls.
     */
    public String selection;
    public final Context context;

    static {
        // Every query in this class goes to the external audio collection.
        externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Dahili içerik URI'si okunuyor, ancak kullanılmıyor.
        Uri internalContentUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
    }

    public AlbumNameResolver(Context context) {
        selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        projection = new String[]{
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.COMPOSER,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION
        };
        // Keeps the application context rather than the caller's, so the instance held in a static
        // field does not keep a short-lived context such as an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static AlbumNameResolver getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumNameResolver(context);
        }
        return instance;
    }

    /**
     * Returns the first non-empty album name among matching music rows; when none is found it
     * returns the value read from the last row, which may be empty or null, or an empty string
     * when the query gives no cursor or no rows.
     */
    @SuppressLint("Range")
    public String getAlbumName(long albumId) {
        String albumSelection = selection;
        // For example, albumId 42 gives the selection is_music != 0 and album_id = 42; an id of
        // zero or less keeps the base filter, so the album of any music row may be returned.
        if (albumId > 0) {
            albumSelection += " and " + MediaStore.Audio.Media.ALBUM_ID + " = " + albumId;
        }
        Cursor cursor = context.getContentResolver().query(externalContentUri, projection, albumSelection, null, "LOWER (" + MediaStore.Audio.Media.ALBUM + ") ASC");
        String data = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                    if (!TextUtils.isEmpty(data)) {
                        // The cursor is closed before the early return, because the close after
                        // the loop is not reached on this path.
                        cursor.close();
                        return data;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return data;
    }


    /**
     * Mutable holder for one audio row, exposing public fields plus getters and a few setters.
     */
    public static class AudioTrack {
        public String title;
        public long id;
        public long duration;
        public String album;
        public long size;
        public String composer;
        public Long albumId;
        public String path;
        public String artistId;
        public String displayName;
        public String dateModified;
        public String artist;
        public Uri contentUri;
        public long date;
        public String mimeType;
        public int trackNumber;
        public int year;
        public String genre;
        public int bitrate;

        public long getDate() {
            return date;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getTrackNumber() {
            return trackNumber;
        }

        public int getYear() {
            return year;
        }

        public String getGenre() {
            return genre;
        }

        public int getBitrate() {
            return bitrate;
        }

        public long getId() {
            return id;
        }

        public String getComposer() {
            return composer;
        }

        public Uri getContentUri() {
            return contentUri;
        }

        public String getAlbum() {
            return album;
        }

        public String getPath() {
            return path;
        }

        public Long getAlbumId() {
            return albumId;
        }
        public String getTitle() {
            return title;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getArtist() {
            return artist;
        }

        public String getDateModified() {
            return dateModified;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }

        public String getArtistId() {
            return artistId;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setAlbumId(Long albumId) {
            this.albumId = albumId;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Mutable holder for an album and its tracks; the constructor starts count at zero and songs
     * empty, and incrementCount raises count by one independently of the size of songs.
     */
    public static class AlbumEntry {
        public String title;
        public long id;
        public String artist;
        public Uri artUri;
        public ArrayList<AudioTrack> songs;
        public int count;
        public long date;
        public String path;

        public AlbumEntry() {
            count = 0;
            songs = new ArrayList<>();
        }

        public ArrayList<AudioTrack> getSongs() {
            return songs;
        }

        public String getArtist() {
            return artist;
        }

        public Uri getArtUri() {
            return artUri;
        }

        public String getTitle() {
            return title;
        }

        public void incrementCount() {
            count++;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getId() {
            return id;
        }

        public int getCount() {
            return count;
        }

        public long getDate() {
            return date;
        }

        public String getPath() {
            return path;
        }
    }
}
