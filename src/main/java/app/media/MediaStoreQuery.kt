/*
 * Reads the device's MediaStore through ContentResolver queries and turns the rows into app model
 * lists (albums with their tracks, songs of one album, documents, APKs, archives, recent files,
 * search hits) or into byte totals per file category. Each query builds a projection, picks a
 * collection URI and, for file categories, a WHERE fragment from buildExtensionSelection, then
 * walks the cursor once, reading columns by name and converting DATE_MODIFIED seconds to
 * milliseconds. The query functions keep nothing between calls; only the StoragePaths values are
 * fixed, when that nested object first loads. Alongside the queries sit StatFs storage figures,
 * embedded album art lookup, media-scanner triggering and a human-readable size formatter.
 */
package app.media

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date

/**
 * Each query function reads fresh from the content resolver on every call, so its result reflects
 * the MediaStore at call time and nothing is cached.
 */
object MediaStoreQuery {


    /**
     * Groups every audio row of the external MediaStore into album entries in one cursor pass,
     * keyed by ALBUM_ID, with each row attached through addTrack. Entries appear in the order
     * their first track is met. Rows whose album id is 0 collapse into one entry titled "Unknown"
     * that keeps id 0. Example: rows with album ids 5, 5, 0, 7 give three entries: 5 with two
     * tracks, Unknown with one, 7 with one. A null cursor gives an empty list.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getAlbums(context: Context): List<AlbumNameResolver.AlbumEntry> {
        // The projection must hold every column addTrack reads, because each is looked up by name
        // and getColumnIndex returns -1 for a column that was not projected.
        var fileColumns = arrayOf(
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA
        )

        // A null selection and, below, a null sort order mean all audio rows in the provider's
        // default order.
        var selection: String? = null

        var list: MutableList<AlbumNameResolver.AlbumEntry> = ArrayList<AlbumNameResolver.AlbumEntry>()
        // Holds the album ids already turned into entries, as strings, plus the marker "Unknown"
        // for the id-0 group; contains() on it decides whether a row starts a new entry or joins
        // an existing one.
        var exist: MutableList<String> = ArrayList<String>()

        var c: Cursor? = null
        val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        c = context.contentResolver.query(
            audioUri, fileColumns, selection, null, null
        )




        if (c != null) {

            while (c.moveToNext()) {
                var albumId = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))

                // Resolved for every row, including id-0 rows, where the result is not used.
                var albumName = AlbumNameResolver.getInstance(context).getAlbumName(albumId)
                if (albumId!=0L) {
                    if (!exist.contains(albumId.toString())) {
                        exist.add(albumId.toString())
                        var album = AlbumNameResolver.AlbumEntry()

                        album.title = albumName
                        album.id = albumId
                        album.incrementCount()
                        // addTrack reads the row the cursor points at now, so it has to run before
                        // the next moveToNext.
                        album.addTrack(c)
                        list.add(album)
                    } else {
                        // Finds the existing entry by comparing ids as strings; because the exist
                        // list keeps ids unique, exactly one entry matches and gets both the count
                        // increment and the track.
                        for (entry in list) {
                            if (entry.id.toString().equals(albumId.toString())) {
                                entry.incrementCount()
                                entry.addTrack(c)
                            }
                        }
                    }

                } else {

                    // All id-0 rows share one entry, so the "Unknown" marker is checked instead of
                    // the id.
                    if (!exist.contains("Unknown")) {
                        exist.add("Unknown")
                        var album = AlbumNameResolver.AlbumEntry()

                        album.title = "Unknown"
                        // Keeping id 0 here is what lets later id-0 rows find this entry in the
                        // loop of the else branch.
                        album.id = albumId
                        album.incrementCount()
                        album.addTrack(c)
                        list.add(album)
                    } else {
                        for (entry in list) {
                            if (entry.id.toString().equals(albumId.toString())) {
                                entry.incrementCount()
                                entry.addTrack(c)
                            }
                        }
                    }
                }

            }

            // Closed only on the non-null path; with a null cursor there is nothing to close and
            // the list stays empty.
            c.close()
        }

        return list


    }

    // One row of getAlbums' query as a track of its album; the first track gives the album its date
    // and path.
    @SuppressLint("Range")
    private fun AlbumNameResolver.AlbumEntry.addTrack(c: Cursor) {
        val track = AlbumNameResolver.AudioTrack()
        track.id = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
        track.albumId = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))
        track.album = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM))
        track.path = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
        track.size = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
        // DATE_MODIFIED is stored in seconds; multiplying by 1000 gives milliseconds, so 1,000
        // becomes 1,000,000.
        track.date = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED)) * 1000
        if (songs.isEmpty()) {
            date = track.date
            path = track.path
        }
        songs.add(track)
    }

    /**
     * Returns the tracks of one album as AudioTrack objects in the order given by sort. The
     * filtering happens in Kotlin, not in SQL: every audio row is fetched and only rows whose
     * ALBUM_ID equals albumId are kept, so the cost grows with the whole audio library. Passing 0
     * returns the rows that getAlbums groups as Unknown.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getSongsInAlbum(context: Context, albumId: Long, sort: String): List<AlbumNameResolver.AudioTrack> {
        var fileColumns = arrayOf(
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DISPLAY_NAME,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.DATE_MODIFIED,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA,

        )

        var selection: String? = null

        var list: MutableList<AlbumNameResolver.AudioTrack> = ArrayList<AlbumNameResolver.AudioTrack>()
        var c: Cursor? = null
        val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // sort goes to the provider as the ORDER BY clause, and the loop keeps rows in cursor
        // order, so the filtered list keeps that ordering.
        c = context.contentResolver.query(
            audioUri, fileColumns, selection, null, sort
        )

        if (c != null) {

            while (c.moveToNext()) {
                if (albumId == c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID))) {
                    var audio = AlbumNameResolver.AudioTrack()
                    var trackName =
                        c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                    // TextUtils.isEmpty also returns true for null, so a missing or empty
                    // DISPLAY_NAME falls back to TITLE; the title is still stored on its own
                    // below.
                    if (trackName == null || TextUtils.isEmpty(trackName)) {
                        trackName =
                            c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                    }
                    audio.displayName = trackName
                    audio.title =
                        c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                    // Seconds to milliseconds, as in addTrack.
                    audio.date =
                        c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED)) * 1000
                    audio.id = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                    audio.album =
                        c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM))
                    audio.path = c.getString(c.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                    audio.size = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))

                    list.add(audio)

                }

            }

            c.close()
        }

        return list

    }

    /**
     * Lists files from the external Files collection whose path matches ext, mapped to Document
     * objects in sort order. ext goes through buildExtensionSelection, so both category names such
     * as "pdf" and bare suffixes are accepted. Each row yields id, full path, file name, MIME
     * type, modification time in milliseconds and size in bytes.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getFilesByExtension(context: Context, ext: String, sort: String): List<Document> {
        /*

        the file columns on which you are querying to get output.
         */
        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )


        var sUri: Uri? = null
        // Both branches resolve the same external Files URI, so the result does not depend on the
        // SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var list: MutableList<Document> = ArrayList<Document>()


        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection(ext),
                null,
                sort

            )


        if (cursor != null) {

            while (cursor.moveToNext()) {

                // Columns are fetched through their position in fileColumns, so that array's order
                // must stay 0 id, 1 path, 2 MIME type, 3 date, 4 size.
                var id = cursor.getInt(cursor.getColumnIndex(fileColumns[0]))
                var path = cursor.getString(cursor.getColumnIndex(fileColumns[1]))
                // The name is the last path segment, e.g. "/sdcard/a/report.pdf" gives
                // "report.pdf".
                var name = File(path).name
                var type = cursor.getString(cursor.getColumnIndex(fileColumns[2]))
                var date = cursor.getLong(cursor.getColumnIndex(fileColumns[3])) * 1000
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[4]))

                list.add(Document(id, path, name, type, date, size))
            }
            cursor.close()
        }
        return list

    }

    /**
     * Lists package files, the "apk" category of buildExtensionSelection, as Apk objects carrying
     * path, name and size only; no date column is projected.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getApkFiles(context: Context, sort: String): List<Apk> {

        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,

            )
        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var apks: MutableList<Apk> = ArrayList<Apk>()

        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection("apk"),
                null,
                sort
            )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                var file_path = cursor.getString(cursor.getColumnIndex(fileColumns[0]))
                var file_size = cursor.getLong(cursor.getColumnIndex(fileColumns[1]))
                var file_name = File(file_path).name

                apks.add(Apk(file_path, file_name, file_size))
            }
            cursor.close()
        }
        return apks

    }

    /**
     * Archive counterpart of getApkFiles using the "zip" category, which also carries the
     * modification time in milliseconds.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getZipFiles(context: Context, sort: String): List<Compressed> {

        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,

            )
        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var zips: MutableList<Compressed> = ArrayList<Compressed>()

        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection("zip"),
                null,
                sort
            )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                var file_path = cursor.getString(cursor.getColumnIndex(fileColumns[0]))
                var file_size = cursor.getLong(cursor.getColumnIndex(fileColumns[1]))
                var file_date = cursor.getLong(cursor.getColumnIndex(fileColumns[2])) * 1000
                var file_name = File(file_path).name

                zips.add(Compressed(file_path, file_name, file_size, file_date))
            }
            cursor.close()
        }
        return zips

    }


    /**
     * Maps a category name to a SQL WHERE fragment of OR-joined LIKE tests on the _data column,
     * each matching paths that end in one extension. SQLite's LIKE ignores ASCII case, so '%.jpg'
     * also matches ".JPG". "all" joins the office, pdf, text, image, video, audio, package,
     * archive and html lists, while "all document" joins only the office, pdf and text ones. Any
     * other value is used as a bare suffix: "mp3" gives _data LIKE '%mp3', which needs no dot
     * before it, whereas ".mp3" does. The fragment contains OR, so a caller adding conditions must
     * wrap it in parentheses.
     */
    @JvmStatic
    fun buildExtensionSelection(type: String): String {


        return when (type) {
            "audio" -> "_data LIKE '%.3gp' OR _data LIKE '%.aa' OR _data LIKE '%.aac' OR _data LIKE '%.aax' OR _data LIKE '%.act' OR _data LIKE '%.aiff' OR _data LIKE '%.alac' OR _data LIKE '%.amr' OR _data LIKE '%.ape' OR _data LIKE '%.au' OR _data LIKE '%.awb' OR _data LIKE '%.dss' OR _data LIKE '%.dvf' OR _data LIKE '%.awb' OR _data LIKE '%.flac' OR _data LIKE '%.gsm' OR _data LIKE '%.iklax' OR _data LIKE '%.ivs' OR _data LIKE '%.m4a' OR _data LIKE '%.m4b' OR _data LIKE '%.m4p' OR _data LIKE '%.mmf' OR _data LIKE '%.mp3' OR _data LIKE '%.mpc' OR _data LIKE '%.msv' OR _data LIKE '%.nmf' OR _data LIKE '%.opus' OR _data LIKE '%.raw' OR _data LIKE '%.opus' OR _data LIKE '%.rf64' OR _data LIKE '%.sln' OR _data LIKE '%.tta' OR _data LIKE '%.voc' OR _data LIKE '%.vox' OR _data LIKE '%.wav' OR _data LIKE '%.wma' OR _data LIKE '%.wv' OR _data LIKE '%.webm' OR _data LIKE '%.8svx' OR _data LIKE '%.cda' OR _data LIKE '%.m4r' OR _data LIKE '%.ogg'"

            "video" -> "_data LIKE '%.webm' OR  _data LIKE '%.mkv' OR  _data LIKE '%.flv' OR  _data LIKE '%.vob' OR  _data LIKE '%.drc' OR  _data LIKE '%.gif' OR  _data LIKE '%.gifv' OR  _data LIKE '%.mng' OR  _data LIKE '%.avi' OR  _data LIKE '%.mov' OR  _data LIKE '%.qt' OR  _data LIKE '%.yuv' OR  _data LIKE '%.wmv' OR  _data LIKE '%.rm' OR  _data LIKE '%.rmvb' OR  _data LIKE '%.viv' OR  _data LIKE '%.asf' OR  _data LIKE '%.amv' OR  _data LIKE '%.m4v' OR  _data LIKE '%.mp4' OR  _data LIKE '%.svi' OR  _data LIKE '%.3gp' OR  _data LIKE '%.3g2' OR  _data LIKE '%.mxf' OR  _data LIKE '%.roq' OR  _data LIKE '%.nsv' OR  _data LIKE '%.flv' OR  _data LIKE '%.f4v' OR  _data LIKE '%.f4p' OR  _data LIKE '%.f4a' OR  _data LIKE '%.f4b' OR  _data LIKE '%.mpg' OR  _data LIKE '%.mpeg' OR  _data LIKE '%.m2v' OR  _data LIKE '%.mp2' OR  _data LIKE '%.mpeg' OR  _data LIKE '%.mpe' OR  _data LIKE '%.mpv'"
            "all" -> "_data LIKE '%.csv' OR  _data LIKE '%.xlsx' OR  _data LIKE '%.xls' OR  _data LIKE '%.xlt' OR  _data LIKE '%.xlsm' OR  _data LIKE '%.xltm' OR _data LIKE '%.xltx'  OR _data LIKE '%.pot' OR  _data LIKE '%.pptm' OR  _data LIKE '%.potx' OR  _data LIKE '%.potm' OR  _data LIKE '%.ppt' OR _data LIKE '%.pptx' OR _data LIKE '%.doc' OR  _data LIKE '%.docx' OR  _data LIKE '%.dot' OR  _data LIKE '%.dotx' OR  _data LIKE '%.pdf' OR  _data LIKE '%.txt' OR _data LIKE '%.dotm' OR _data LIKE '%.jpg' OR  _data LIKE '%.png' OR  _data LIKE '%.webp' OR  _data LIKE '%.tiff' OR _data LIKE '%.webm' OR  _data LIKE '%.mkv' OR  _data LIKE '%.flv' OR  _data LIKE '%.vob' OR  _data LIKE '%.drc' OR  _data LIKE '%.gif' OR  _data LIKE '%.gifv' OR  _data LIKE '%.mng' OR  _data LIKE '%.avi' OR  _data LIKE '%.mov' OR  _data LIKE '%.qt' OR  _data LIKE '%.yuv' OR  _data LIKE '%.wmv' OR  _data LIKE '%.rm' OR  _data LIKE '%.rmvb' OR  _data LIKE '%.viv' OR  _data LIKE '%.asf' OR  _data LIKE '%.amv' OR  _data LIKE '%.m4v' OR  _data LIKE '%.mp4' OR  _data LIKE '%.svi' OR  _data LIKE '%.3gp' OR  _data LIKE '%.3g2' OR  _data LIKE '%.mxf' OR  _data LIKE '%.roq' OR  _data LIKE '%.nsv' OR  _data LIKE '%.flv' OR  _data LIKE '%.f4v' OR  _data LIKE '%.f4p' OR  _data LIKE '%.f4a' OR  _data LIKE '%.f4b' OR  _data LIKE '%.mpg' OR  _data LIKE '%.mpeg' OR  _data LIKE '%.m2v' OR  _data LIKE '%.mp2' OR  _data LIKE '%.mpeg' OR  _data LIKE '%.mpe' OR  _data LIKE '%.mpv' OR _data LIKE '%.3gp' OR _data LIKE '%.aa' OR _data LIKE '%.aac' OR _data LIKE '%.aax' OR _data LIKE '%.act' OR _data LIKE '%.aiff' OR _data LIKE '%.alac' OR _data LIKE '%.amr' OR _data LIKE '%.ape' OR _data LIKE '%.au' OR _data LIKE '%.awb' OR _data LIKE '%.dss' OR _data LIKE '%.dvf' OR _data LIKE '%.awb' OR _data LIKE '%.flac' OR _data LIKE '%.gsm' OR _data LIKE '%.iklax' OR _data LIKE '%.ivs' OR _data LIKE '%.m4a' OR _data LIKE '%.m4b' OR _data LIKE '%.m4p' OR _data LIKE '%.mmf' OR _data LIKE '%.mp3' OR _data LIKE '%.mpc' OR _data LIKE '%.msv' OR _data LIKE '%.nmf' OR _data LIKE '%.opus' OR _data LIKE '%.raw' OR _data LIKE '%.opus' OR _data LIKE '%.rf64' OR _data LIKE '%.sln' OR _data LIKE '%.tta' OR _data LIKE '%.voc' OR _data LIKE '%.vox' OR _data LIKE '%.wav' OR _data LIKE '%.wma' OR _data LIKE '%.wv' OR _data LIKE '%.webm' OR _data LIKE '%.8svx' OR _data LIKE '%.cda' OR _data LIKE '%.m4r' OR _data LIKE '%.ogg' OR _data LIKE '%.apk' OR _data LIKE '%.abb' OR _data LIKE '%.xapk' OR _data LIKE '%.zip' OR _data LIKE '%.rar' OR _data LIKE '%.rar4' OR _data LIKE '%.html'"


            "word" -> "_data LIKE '%.doc' OR  _data LIKE '%.docx' OR  _data LIKE '%.dot' OR  _data LIKE '%.dotx' OR _data LIKE '%.dotm'"

            "excel" -> "_data LIKE '%.csv' OR  _data LIKE '%.xlsx' OR  _data LIKE '%.xls' OR  _data LIKE '%.xlt' OR  _data LIKE '%.xlsm' OR  _data LIKE '%.xltm' OR _data LIKE '%.xltx'"

            "image" -> "_data LIKE '%.jpg' OR  _data LIKE '%.png' OR  _data LIKE '%.webp' OR  _data LIKE '%.tiff'"

            "powerpoint" -> "_data LIKE '%.pot' OR  _data LIKE '%.pptm' OR  _data LIKE '%.potx' OR  _data LIKE '%.potm' OR  _data LIKE '%.ppt' OR _data LIKE '%.pptx'"
            "pdf" -> "_data LIKE '%.pdf'"

            "text" -> "_data LIKE '%.txt' "

            "html" -> "_data LIKE '%.html'"

            "zip" -> "_data LIKE '%.zip' OR _data LIKE '%.rar' OR _data LIKE '%.rar4'"

            "apk" -> "_data LIKE '%.apk' OR _data LIKE '%.abb' OR _data LIKE '%.xapk'"


            "all document" -> "_data LIKE '%.csv' OR  _data LIKE '%.xlsx' OR  _data LIKE '%.xls' OR  _data LIKE '%.xlt' OR  _data LIKE '%.xlsm' OR  _data LIKE '%.xltm' OR _data LIKE '%.xltx'  OR _data LIKE '%.pot' OR  _data LIKE '%.pptm' OR  _data LIKE '%.potx' OR  _data LIKE '%.potm' OR  _data LIKE '%.ppt' OR _data LIKE '%.pptx' OR _data LIKE '%.doc' OR  _data LIKE '%.docx' OR  _data LIKE '%.dot' OR  _data LIKE '%.dotx' OR  _data LIKE '%.pdf' OR  _data LIKE '%.txt' OR _data LIKE '%.dotm'"

            else -> {
                "_data LIKE '%" + type + "'"
            }
        }

    }


    /**
     * Lists files of category ext modified within the last days days, mapped to RecentFile objects
     * in sort order, with the same fields as getFilesByExtension. The cutoff is taken from the
     * current clock at call time.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getRecentFiles(
        context: Context,
        days: Long,
        ext: String,
        sort: String
    ): MutableList<RecentFile> {
        var today = Date()
        // days * 86,400,000 ms is subtracted from now, e.g. 7 gives a cutoff one week back. The
        // product is a Long, so large counts do not overflow Int.
        val pasttimestamp = (today.time - days * 24 * 60 * 60 * 1000)
        // DATE_MODIFIED holds seconds, so the cutoff is divided by 1000 before the comparison;
        // with days = 1 it lands 86,400 seconds before now.
        val dataTOCompare = pasttimestamp / 1000

        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )

        val sUri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        // The extension fragment is parenthesised because AND binds tighter than OR; without the
        // parentheses the date test would guard only the first extension, and every later OR term
        // would match files of any age.
        val selection =
            "(${MediaStore.Files.FileColumns.DATE_MODIFIED} >= '${dataTOCompare}') AND (" + buildExtensionSelection(ext) + ")"
        var list: MutableList<RecentFile> = ArrayList<RecentFile>()

        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                selection,
                null,
                sort

            )


        if (cursor != null) {


            while (cursor.moveToNext()) {
                // Same column-position coupling as in getFilesByExtension: indices 0 to 4 must
                // follow fileColumns.
                var id = cursor.getInt(cursor.getColumnIndex(fileColumns[0]))
                var path = cursor.getString(cursor.getColumnIndex(fileColumns[1]))
                var name = File(path).name
                var type = cursor.getString(cursor.getColumnIndex(fileColumns[2]))
                var date = cursor.getLong(cursor.getColumnIndex(fileColumns[3])) * 1000
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[4]))

                list.add(RecentFile(id, path, name, type, date, size))
            }
            cursor.close()
        }
        return list
    }

    /**
     * Sums SIZE in bytes over the files matching the "apk" category; no sort order is passed
     * because only the total is kept. It returns 0 when nothing matches or the query yields null.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getApkSize(context: Context): Long {
        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var total: Long = 0


        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection("apk"),
                null,
                null
            )


        if (cursor != null) {

            while (cursor.moveToNext()) {
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[0]))
                total += size
            }
            cursor.close()
        }
        return total
    }

    /**
     * Sums SIZE over the whole Audio collection with no extension filter, so it counts whatever
     * the provider files as audio rather than the "audio" suffix list.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getAudioSize(context: Context): Long {

        var fileColumns = arrayOf(
            MediaStore.Audio.AudioColumns.SIZE
        )

        var selection: String? = null

        var c: Cursor? = null
        val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        c = context.contentResolver.query(
            audioUri, fileColumns, selection, null, null
        )

        var total: Long = 0

        if (c != null) {

            while (c.moveToNext()) {
                var size = c.getLong(c.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                total += size

            }

            c.close()
        }

        return total

    }

    /**
     * Byte total for the "zip" category, the same set of files getZipFiles lists.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getZipSize(context: Context): Long {
        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var total: Long = 0


        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection("zip"),
                null,
                null
            )


        if (cursor != null) {

            while (cursor.moveToNext()) {
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[0]))
                total += size
            }
            cursor.close()
        }
        return total
    }

    /**
     * Byte total for the "all document" category: office, pdf and text files.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getDocumentSize(context: Context): Long {
        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        var total: Long = 0


        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                buildExtensionSelection("all document"),
                null,
                null
            )


        if (cursor != null) {

            while (cursor.moveToNext()) {
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[0]))
                total += size

            }
            cursor.close()
        }
        return total
    }

    /**
     * Sums SIZE over the Images collection with no filter, so it follows the provider's
     * classification rather than the "image" suffix list.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getImageSize(context: Context): Long {
        var fileColumns = arrayOf(
            MediaStore.MediaColumns.SIZE
        )

        var c: Cursor? = null
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        c = context.contentResolver.query(
            imageUri, fileColumns, null, null, null
        )

        var total: Long = 0

        if (c != null) {

            while (c.moveToNext()) {
                var size = c.getLong(c.getColumnIndex(fileColumns[0]))
                total += size
            }

            c.close()
        }

        return total
    }

    @SuppressLint("Range")
    @JvmStatic
    fun getRecentSize(context: Context, days: Int): Long {
        // The Long literal makes the product a Long, e.g. days = 30 gives 2,592,000,000 ms, which
        // would not fit in an Int; dividing by 1000 then gives seconds to match DATE_MODIFIED.
        val dataTOCompare = (Date().time - 86400000L * days) / 1000

        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }
        // Byte total of files in the "all" category newer than the cutoff, with the extension list
        // parenthesised for the same reason as in getRecentFiles.
        val selection =
            "(${MediaStore.Files.FileColumns.DATE_MODIFIED} >= '${dataTOCompare}') AND (" + buildExtensionSelection("all") + ")"
        var total: Long = 0


        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                selection,
                null,
                null
            )


        if (cursor != null) {

            while (cursor.moveToNext()) {
                var size = cursor.getLong(cursor.getColumnIndex(fileColumns[0]))
                total += size
            }
            cursor.close()
        }
        return total
    }

    /**
     * Sums SIZE over the Video collection with no filter, the video counterpart of getImageSize.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun getVideoSize(context: Context): Long {
        var fileColumns = arrayOf(
            MediaStore.MediaColumns.SIZE
        )

        var c: Cursor? = null
        val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        c = context.contentResolver.query(
            videoUri, fileColumns, null, null, null
        )

        var total: Long = 0

        if (c != null) {

            while (c.moveToNext()) {
                var size = c.getLong(c.getColumnIndex(fileColumns[0]))
                total += size
            }

            c.close()
        }

        return total
    }

    /**
     * Free bytes on the primary external storage volume available to this app: available block
     * count times block size. Both factors are widened to Long before multiplying, so 1,000,000
     * blocks of 4,096 bytes give 4,096,000,000 without overflow.
     */
    fun getAvailableStorage(): Long {

        var stat = StatFs(Environment.getExternalStorageDirectory().path)


        return stat.availableBlocks.toLong() * stat.blockSize.toLong()
    }

    /**
     * Capacity of the same volume: total block count times block size, widened to Long the same
     * way.
     */
    fun getTotalStorage(): Long {
        var stat = StatFs(Environment.getExternalStorageDirectory().path)

        return stat.blockCount.toLong() * stat.blockSize.toLong()
    }

    /**
     * Returns the picture embedded in the media at path, or null. path is parsed as a Uri string
     * and handed to MediaMetadataRetriever; any exception while opening or reading yields null,
     * and so does a file with no embedded picture.
     */
    @JvmStatic
    fun  getAlbumArt(path:String,context: Context): ByteArray? {
        val mmr = MediaMetadataRetriever()
        var artBytes: ByteArray?
        try {
            mmr.setDataSource(context,Uri.parse(path))
            artBytes = mmr.embeddedPicture
        } catch (ex: Exception) {
            artBytes = null
        }
        return artBytes
    }



    /**
     * Asks the system to index pathFile in two ways: a media-scanner broadcast and a
     * MediaScannerConnection scan. Only the connection scan reports back; onComplete, when given,
     * runs after it finishes, with Unit as its only argument. The broadcast gives no completion
     * signal.
     */
    @JvmStatic
    fun scanFile(
        context: Context,
        pathFile: String,
        onComplete: ((Unit) -> Unit)?
    ){
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri: Uri = Uri.fromFile(File(pathFile))
        intent.data = contentUri
        context.sendBroadcast(intent)

        MediaScannerConnection.scanFile(
            context, arrayOf(pathFile),
            null
        ) { path: String?, uri: Uri? -> onScanCompleted(onComplete, path, uri) }
    }

    /**
     * Adapter from the scanner's (path, uri) callback to onComplete; path and uri are dropped, so
     * the caller learns only that the scan ended.
     */
    private fun onScanCompleted(
        onComplete: ((Unit) -> Unit)?,
        path: String?,
        uri: Uri?
    ) {


        onComplete?.invoke(Unit)

    }


    // search for all files whose title contains the search string
    @SuppressLint("Range")
    @JvmStatic
    fun searchFilesByName(
        context: Context,
        searchString: String,
        sort: String
    ): MutableList<String>{
        // Only the path column is projected and returned; the match itself runs on the title
        // column.
        var fileColumns = arrayOf(
            MediaStore.Files.FileColumns.DATA,
        )


        var sUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sUri = MediaStore.Files.getContentUri("external")
        } else {
            sUri = MediaStore.Files.getContentUri("external")
        }

         // searchString is passed as a bound argument wrapped in %, so a match anywhere in the
         // title counts; % and _ typed into it still act as LIKE wildcards, e.g. "a_c" also
         // matches "abc".
         val selection = "title LIKE ?"
         val selectionArgs = arrayOf("%${searchString}%")

        var list: MutableList<String> = ArrayList<String>()

        var cursor: Cursor? = null
        cursor =
            context.contentResolver.query(
                sUri,
                fileColumns,
                selection,
                selectionArgs,
                sort

            )



        if (cursor != null) {


            while (cursor.moveToNext()) {

                var path = cursor.getString(cursor.getColumnIndex(fileColumns[0]))


                list.add(path)
            }
            cursor.close()
        }
        // Logs the number of matches at debug level under the tag "TAG".
        Log.d("TAG", "searchFileWithName: ${list.size}")
        return list
    }




    /**
     * Turns a byte count into a string with 1024-based units and two decimals rounded half up. The
     * first unit whose value is below 1024 is used: 512 gives "512 B", 1,536 gives "1.50 KB",
     * 5,242,880 gives "5.00 MB". Anything of 1024 MB or more is shown in GB, with no larger unit.
     */
    fun formatSize(size: Long): String {
        val kiloByte = 1024.0

        val k = size / kiloByte
        val m = k / kiloByte
        val g = m / kiloByte

        if (size < kiloByte) {
            return "" + size + " B"
        } else if (k < kiloByte) {
            return BigDecimal(k).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " KB"
        } else if (m < kiloByte) {
            return BigDecimal(m).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " MB"
        }

        return BigDecimal(g).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + " GB"
    }









    /**
     * Fixed paths on primary external storage plus app-private folders. The public directory paths
     * are read once, when this object first loads, and kept for the life of the process. The
     * folder helpers create their folder beside the app's files directory on demand and return its
     * path whether or not mkdir succeeded.
     */
    object StoragePaths {

        val storageRoot: String = Environment.getExternalStorageDirectory().path
        val documentsDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).path
        val downloadsDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        val picturesDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path


        val moviesDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path


        val musicDirectory: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).path

        /**
         * Builds a Safe_box folder in the parent of filesDir, the app's own data directory; mkdir
         * creates only this last level, which is enough because that parent exists.
         */
        fun getSafeBoxDirectory(context: Context): String {
            val safeBoxFolder =
                File(context.getFilesDir().getParent() + File.separator + "Safe_box")
            if (!safeBoxFolder.exists()) {
                safeBoxFolder.mkdir()
            }
            return safeBoxFolder.path
        }

        /**
         * Same pattern for the Trash folder; TrashFolderPath below resolves the identical path.
         */
        fun getTrashDirectory(context: Context): String {
            val trashFolder =
                File(context.getFilesDir().getParent() + File.separator + "Trash")
            if (!trashFolder.exists()) {
                trashFolder.mkdir()
            }
            return trashFolder.path
        }

        /**
         * Function-object form of getTrashDirectory, usable wherever a (Context) -> String is
         * expected; it builds and creates the same Trash folder.
         */
        object TrashFolderPath: (Context) -> String {
            override fun invoke(context: Context): String {
                val trashFolder = File(context.filesDir.parent + File.separator + "Trash")
                if (!trashFolder.exists())
                    trashFolder.mkdir()
                return trashFolder.path
            }
        }

        /**
         * Function object giving the Backup_Apk folder beside filesDir, created on first use.
         */
        object BackupFolderPath: (Context) -> String {
            override fun invoke(context: Context): String {
                val path = File(context.filesDir.parent + File.separator + "Backup_Apk")
                if (!path.exists())
                    path.mkdir()
                return path.path
            }
        }

        /**
         * Exact string comparison against the five public directories read at load time; a
         * subfolder, or a path with a trailing separator, gives false.
         */
        val ProtectedPathCheck: (String) -> Boolean = { path ->
            path == documentsDirectory
                    || path == downloadsDirectory
                    || path == picturesDirectory
                    || path == musicDirectory
                    || path == moviesDirectory
        }

        // Initialize the nested holder objects together with this one
        init {
            TrashFolderPath
            BackupFolderPath
            ProtectedPathCheck
        }

    }
}
