/*
 * Loads media, archive, APK and app listings from MediaStore and MediaStoreQuery, and converts
 * each row or record into the app's model objects. Every load method runs synchronously and hands
 * the finished list to the SingleEmitter in one onSuccess call. The matching Source methods wrap
 * the loaders in Single.create, which routes any exception a loader throws to onError. Most
 * loaders first build an ORDER BY string from SettingsProvider's sort config. Image and video
 * folder listings take two stages: a scan collects distinct bucket ids, then one query per bucket
 * fills its summary.
 */
package com.welnetix.fileguanlijh.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.welnetix.fileguanlijh.R;
import com.welnetix.fileguanlijh.model.SortConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.model.ArchiveItem;
import app.model.DetailItem;
import app.model.FileEntry;
import app.model.FileItem;
import app.model.ApkItem;
import app.model.AudioItem;
import app.model.MediaItemInfo;
import app.model.Photo;
import app.model.MediaBucket;

import app.util.SettingsProvider;

import app.manager.AppManager;

import app.media.Apk;
import app.media.AlbumNameResolver.AlbumEntry;
import app.media.AlbumNameResolver.AudioTrack;
import app.media.Compressed;
import app.media.Document;
import app.media.FileUtilsKt;
import app.media.MediaStoreQuery;
import app.media.RecentFile;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import prefs.PrefUtils;

/**
 * All members are static and no fields are kept, so calls share nothing but the sort settings and
 * preferences they read.
 */
public class MediaQueryHelper {

    /**
     * Converts each album returned by MediaStoreQuery into a FileItem holding AudioItem copies of
     * its tracks, then hands the whole list to the callback in one call.
     */
    public static void loadVolumes(Context context, SingleEmitter callback) throws Throwable {
        List<AlbumEntry> queryAudioFolders = MediaStoreQuery.getAlbums(context);
        // The list is raw because the emitter is raw; volumesSource relies on it holding only
        // FileItem objects.
        List arrayList = new ArrayList();
        Iterator it = queryAudioFolders.iterator();
        while (it.hasNext()) {
            AlbumEntry folder = (AlbumEntry) it.next();

            FileItem volume = new FileItem();
            volume.setName(folder.getTitle());
            volume.setCount(folder.getCount());
            volume.setDate(folder.getDate());
            volume.setPath(folder.getPath());
            volume.setId(folder.getId());
            volume.setName(folder.getTitle());

            ArrayList<AudioItem> items = new ArrayList<>();

            // Every track field is copied one to one, so an album with no songs yields a FileItem
            // with an empty track list rather than null.
            for (AudioTrack track : folder.getSongs()) {
                AudioItem item = new AudioItem();

                item.setId(track.getId());
                item.setTitle(track.getTitle());
                item.setPath(track.getPath());
                item.setAlbum(track.getAlbum());
                item.setArtist(track.getArtist());
                item.setSize(track.getSize());
                item.setMimeType(track.getMimeType());
                item.setTrackNumber(track.getTrackNumber());
                item.setYear(track.getYear());
                item.setAlbumId(track.getAlbumId());
                item.setGenre(track.getGenre());
                item.setBitrate(track.getBitrate());
                item.setDuration(track.getDuration());

                items.add(item);
            }

            volume.setTracks(items);
            arrayList.add(volume);
        }
        // Emits once, after all albums are converted; if the album query returns nothing, the
        // result is an empty list, not an error.
        callback.onSuccess(arrayList);
    }

    /**
     * Scans only the BUCKET_ID column over all external images, with no sort order, so buckets
     * appear in the order in which their first image is met.
     */
    public static void loadImageFolders(Context context, SingleEmitter callback) throws Throwable {
        List<MediaBucket> buckets = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String bucketIdCol = MediaStore.Images.Media.BUCKET_ID;
        String[] projection = {bucketIdCol};
        List<String> processedIds = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();
        // If the cursor is null, the scan is skipped and an empty list is still emitted.
        Cursor cursor = cr.query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(bucketIdCol));
                // processedIds removes duplicate buckets: rows with ids A, A, B trigger
                // queryImageFolder once for A and once for B.
                if (!processedIds.contains(id)) {
                    processedIds.add(id);
                    // Each distinct bucket costs a second query, which reads the current sort
                    // settings to choose the cover.
                    buckets.add(queryImageFolder(context, id));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        callback.onSuccess(buckets);
    }

    /**
     * Same two-stage scan as for images, run against the video table, with queryVideoFolder
     * building each bucket.
     */
    public static void loadVideoFolders(Context context, SingleEmitter callback) throws Throwable {
        List<MediaBucket> buckets = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String bucketIdCol = MediaStore.Video.Media.BUCKET_ID;
        String[] projection = {bucketIdCol};
        List<String> processedIds = new ArrayList<>();

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(bucketIdCol));
                // Duplicate removal works as in the image scan; a null id is also kept only once,
                // because ArrayList.contains accepts null.
                if (!processedIds.contains(id)) {
                    processedIds.add(id);
                    buckets.add(queryVideoFolder(context, id));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        callback.onSuccess(buckets);
    }

    /**
     * folderId goes to MediaStoreQuery.getSongsInAlbum, so it selects the songs of one album.
     */
    public static void loadFilesInCategory(Context context, long folderId, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        // The default order is case-insensitive by title. Only SIZE and LAST_MODIFIED replace it;
        // any other sort field keeps the title.
        String sortColumn = "title COLLATE NOCASE";

        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        // The direction is appended last: SIZE with DESC gives "_size DESC", and the default with
        // ASC gives "title COLLATE NOCASE ASC".
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        List<AudioTrack> audioFilesByAlbumId = MediaStoreQuery.getSongsInAlbum(context, folderId, sortColumn);
        ArrayList<AudioItem> allTracksInAlbum = new ArrayList<>();
        // Same field-by-field copy as in loadVolumes, keeping the order in which the query
        // returned the songs.
        for (AudioTrack audioTrack : audioFilesByAlbumId) {
            AudioItem item = new AudioItem();

            item.setId(audioTrack.getId());
            item.setTitle(audioTrack.getTitle());
            item.setPath(audioTrack.getPath());
            item.setAlbum(audioTrack.getAlbum());
            item.setArtist(audioTrack.getArtist());
            item.setSize(audioTrack.getSize());
            item.setMimeType(audioTrack.getMimeType());
            item.setTrackNumber(audioTrack.getTrackNumber());
            item.setYear(audioTrack.getYear());
            item.setAlbumId(audioTrack.getAlbumId());
            item.setGenre(audioTrack.getGenre());
            item.setBitrate(audioTrack.getBitrate());
            item.setDuration(audioTrack.getDuration());

            allTracksInAlbum.add(item);
        }
        callback.onSuccess(allTracksInAlbum);
    }

    /**
     * extension is handed to getFilesByExtension unchanged, and each returned Document becomes a
     * DetailItem in query order.
     */
    public static void loadFilesInPath(Context context, String extension, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        // File loaders sort by display name unless SIZE or LAST_MODIFIED is chosen; LAST_MODIFIED
        // with ASC gives "date_modified ASC".
        String sortColumn = "_display_name COLLATE NOCASE";

        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        List<Document> sortedFilesByExtension = MediaStoreQuery.getFilesByExtension(context, extension, sortColumn);
        ArrayList<DetailItem> detailItems = new ArrayList<>();
        for (Document document : sortedFilesByExtension) {
            // The Long id is narrowed to int with intValue. The other values are passed in
            // constructor order: name, path, MIME type, date, size.
            detailItems.add(new DetailItem(document.getId().intValue(), document.getDisplayName(), document.getPath(), document.getMimeType(), document.getDate(), document.getSize()));
        }
        callback.onSuccess(detailItems);
    }

    /**
     * Lists APK files in the current sort order and tries to take each file's app icon from its
     * package archive.
     */
    public static void loadApkFiles(Context context, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        String sortColumn = "_display_name COLLATE NOCASE";

        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        // Sorting is done by the query, so the icon loop below keeps that order.
        List<Apk> apkFiles = MediaStoreQuery.getApkFiles(context, sortColumn);
        ArrayList<ApkItem> apkItems = new ArrayList<>();

        for (Apk fileItem : apkFiles) {
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_apk_folder);
            // Keep the default folder icon when the archive cannot be parsed
            try {
                PackageManager pmx = context.getPackageManager();
                // getPackageArchiveInfo returns null when the file cannot be parsed; the
                // dereference on the next line then throws, and the catch keeps the default icon.
                PackageInfo pi = pmx.getPackageArchiveInfo(fileItem.getPath(), 0);
                icon = pi.applicationInfo.loadIcon(pmx);
            } catch (Exception e) {
            }
            // Name, path and size come from the MediaStore record; only the icon depends on
            // parsing the archive.
            apkItems.add(new ApkItem(fileItem.getDisplayName(), fileItem.getPath(), icon, fileItem.getSize()));
        }
        callback.onSuccess(apkItems);
    }

    /**
     * Passes the filter straight to AppManager.getAppList and emits its list unchanged; no sort
     * settings are applied here.
     */
    public static void loadFilesByFilter(Context context, AppManager.AppFilter appFilter, SingleEmitter callback) throws Throwable {
        callback.onSuccess(AppManager.getAppList(context, appFilter));
    }

    /**
     * Lists compressed files from getZipFiles in the current sort order as ArchiveItem objects.
     */
    public static void loadFileGroups(Context context, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();

        String sortColumn = "_display_name COLLATE NOCASE";
        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        List<Compressed> zipFiles = MediaStoreQuery.getZipFiles(context, sortColumn);
        // Raw list, like the emitter; fileGroupsSource expects it to hold only ArchiveItem
        // objects.
        ArrayList archiveItems = new ArrayList<>();
        for (Compressed document : zipFiles) {
            // ArchiveItem takes size before date, the reverse of the DetailItem constructor order.
            ArchiveItem fileGroup = new ArchiveItem(document.getDisplayName(), document.getPath(), document.getSize(), document.getDate());
            archiveItems.add(fileGroup);
        }
        callback.onSuccess(archiveItems);
    }

    /**
     * Queries the images of one bucket directly from MediaStore, in the current sort order.
     */
    public static void loadImagesInFolder(Context context, String bucketId, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        String sortColumn = "_display_name COLLATE NOCASE";
        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA, // path
                MediaStore.Images.Media.DISPLAY_NAME, //获取图片名称
                MediaStore.Images.Media.MIME_TYPE, //获取图片Mime类型
                MediaStore.Images.Media.DATE_MODIFIED, //获取图片Modified时间
                MediaStore.Images.Media.SIZE, //获取图片尺寸Size
        };
        // The bucket id is bound as a selection argument instead of being joined into the SQL
        // text, so it is always treated as a value.
        String selection = MediaStore.Images.Media.BUCKET_ID + " =?";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, new String[]{bucketId}, sortColumn); //desc 代表降序
        List<Photo> infos = new ArrayList<>();

        // If the cursor is null, nothing is read and an empty list is emitted.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                //获取图片的Path
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //获取图片名字
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                //获取图片类型
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                //获取图片Modified时间
                String modified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                //获取图片尺寸Size
                String sizeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                Photo info = new Photo();
                info.setPath(path);
                info.setMimeType(mimeType);
                info.setDisplayName(displayName);
                // The date is kept as the raw DATE_MODIFIED string from the cursor, in seconds;
                // the folder queries instead scale this column by 1000.
                info.setDate(modified);
                // A null size column counts as 0, as cursor.getLong reads it for videos.
                info.setSize(SettingsProvider.formatFileSize(sizeStr == null ? 0 : Long.parseLong(sizeStr)));
                infos.add(info);
            }
            cursor.close();
        }
        // Emits only after the cursor is closed, so the subscriber never holds an open cursor.
        callback.onSuccess(infos);
    }

    /**
     * Lists recent files filtered by extension and bounded by a stored preference, in the current
     * sort order.
     */
    public static void loadRecentFiles(Context context, String extension, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();

        String sortColumn = "_display_name COLLATE NOCASE";
        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        // 5 is the fallback passed to PrefUtils.getInt for the "recent day limit" key; the value
        // goes to getRecentFiles as its limit argument.
        int limit = PrefUtils.getInt("recent day limit", 5);

        List<RecentFile> recentFile = MediaStoreQuery.getRecentFiles(context, limit, extension, sortColumn);
        ArrayList<FileEntry> documents = new ArrayList<>();
        for (RecentFile document : recentFile) {
            // Narrows the Long id to int with the same field order as the DetailItem rows, but
            // builds FileEntry objects.
            documents.add(new FileEntry(document.getId().intValue(), document.getDisplayName(), document.getPath(), document.getMimeType(), document.getDate(), document.getSize()));
        }
        callback.onSuccess(documents);
    }

    /**
     * bucketId is the video BUCKET_ID in the selection below.
     */
    public static void loadVideosInFolder(Context context, String bucketId, SingleEmitter callback) throws Throwable {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        // The sort names come from MediaStore.Files, but the video table has columns of the same
        // names, so the ORDER BY still applies to this query.
        String sortColumn = "_display_name COLLATE NOCASE";
        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA, // path
                MediaStore.Video.Media.DISPLAY_NAME, //获取视频名称
                MediaStore.Video.Media.DURATION, //获取视频长度
                MediaStore.Video.Media.MIME_TYPE, //获取视频Mime类型
                MediaStore.Video.Media.RESOLUTION, //获取视频Resolution
                MediaStore.Video.Media._ID, //获取视频的id
                MediaStore.Video.Media.SIZE, //获取视频尺寸size
                MediaStore.Video.Media.DATE_MODIFIED  //获取视频日期
        };
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";

        ContentResolver cr = context.getContentResolver();
        // bucketId is bound as the selection value; a null cursor leaves the list empty.
        Cursor cursor = cr.query(uri, projection, selection, new String[]{bucketId}, sortColumn);//desc 代表降序
        List<MediaItemInfo> infos = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                //获取视频的路径
                String path = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                //获取视频的名字
                String name = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                //获取视频的长度
                String duration = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                //获取视频的Mime类型
                String mimeType = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));

                //获取视频Resolution
                String resolution = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));

                //获取视频的id
                int id = cursor.getInt(
                        cursor.getColumnIndex(MediaStore.Video.Media._ID));

                //获取视频的尺寸size
                Long size = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                //获取视频的日期  乘1000才是准确的时间（和图片一样）
                Long modified = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));

                // The item URI is the video table's EXTERNAL_CONTENT_URI with the id appended as a
                // path segment, for example "/42" for id 42.
                String thumbUri = Uri.withAppendedPath(
                        uri, String.valueOf(id)).toString();

                //添加到集合中
                MediaItemInfo info = new MediaItemInfo();
                info.setId(id);
                info.setPath(path);
                // DATE_MODIFIED holds seconds, and multiplying by 1000 turns it into milliseconds:
                // 1,000 becomes 1,000,000.
                info.setDate(modified * 1000);
                info.setUri(thumbUri);
                // Duration and resolution are stored as the raw strings read from the cursor.
                info.setDuration(duration);
                // The boxed long is written out as plain digits, so 2048 becomes "2048"; unlike
                // the image loaders, no file-size formatting is applied.
                info.setSize(size.toString());
                info.setResolution(resolution);
                info.setMimeType(mimeType);
                info.setDisplayName(name);
                infos.add(info);
            }
            cursor.close();
        }

        callback.onSuccess(infos);
    }

    /**
     * Each source wraps the matching load method in a Single, so the query runs only when the Single
     * is subscribed to, not at creation time.
     */
    public static Single<List<FileItem>> volumesSource(Context context) {
        // Every new subscription runs the album query again; nothing is cached between
        // subscribers.
        return Single.create(callback -> loadVolumes(context, callback));
    }

    @SuppressLint("Range")
    public static Single<List<MediaBucket>> imageFoldersSource(Context context) {
        // Each subscription repeats the bucket scan and all per-bucket queries.
        return Single.create(callback -> loadImageFolders(context, callback));
    }

    @SuppressLint("Range")
    public static Single<List<MediaBucket>> videoFoldersSource(Context context) {
        // Like the image source, every subscription rescans the video buckets.
        return Single.create(callback -> loadVideoFolders(context, callback));
    }

    public static Single<List<AudioItem>> filesInCategorySource(Context context, long folderId) {
        // folderId is captured by the lambda and used only when the Single is subscribed to.
        return Single.create(callback -> loadFilesInCategory(context, folderId, callback));
    }

    public static Single<List<DetailItem>> filesInPathSource(Context context, String extension) {
        // extension is captured now and used only when the Single is subscribed to.
        return Single.create(callback -> loadFilesInPath(context, extension, callback));
    }

    /**
     * Builds one bucket summary. The rows are sorted by the current settings, so the cover is the
     * first image under that order.
     */
    @SuppressLint("Range")
    public static MediaBucket queryImageFolder(Context context, String bucketId) {

        SortConfig sortConfig = SettingsProvider.getSortConfig();
        String sortColumn = "_display_name COLLATE NOCASE";

        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The projection indexes are reused below: 0 is the file path, 1 the bucket name, 2 the
        // modified time.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        String selection = MediaStore.Images.Media.BUCKET_ID + " =?";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, new String[]{bucketId}, sortColumn);
        // If the query is null or empty, this bucket is returned with none of its fields set.
        MediaBucket bucket = new MediaBucket();

        if (cursor != null) {
            // Only the first row is needed for the cover and folder name
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex(projection[0]));

                String name = cursor.getString(cursor.getColumnIndex(projection[1]));

                long modified = cursor.getLong(cursor.getColumnIndex(projection[2]));

                bucket.setName(name);
                bucket.setBucketId(bucketId);
                bucket.setCoverPath(data);
                // The modified time goes from seconds to milliseconds, as in the video queries.
                bucket.setDate(modified * 1000);
                // getCount is the total number of rows in the bucket, not the loop position, so a
                // folder of 12 images reports 12 even though only the first row is read.
                bucket.setCount(cursor.getCount());
                break;
            }
            cursor.close();
        }
        return bucket;
    }

    /**
     * Video version of queryImageFolder; unlike it, a null bucket name is stored as an empty
     * string.
     */
    @SuppressLint("Range")
    public static MediaBucket queryVideoFolder(Context context, String bucketId) {

        SortConfig sortConfig = SettingsProvider.getSortConfig();
        String sortColumn = "_display_name COLLATE NOCASE";

        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_MODIFIED
        };
        String selection = MediaStore.Video.Media.BUCKET_ID + " =?";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, new String[]{bucketId}, sortColumn);
        MediaBucket bucket = new MediaBucket();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                long modified = cursor.getLong(cursor.getColumnIndex(projection[2]));

                bucket.setCoverPath(data);
                bucket.setName(name == null ? "" : name);
                bucket.setDate(modified * 1000);
                bucket.setBucketId(bucketId);
                // As for images, the count is the bucket's full row count, even though the loop
                // stops after the first row.
                bucket.setCount(cursor.getCount());
                break;
            }
            cursor.close();
        }
        return bucket;
    }

    public static Single<List<ApkItem>> apkFilesSource(Context context) {
        // Each subscription lists the APKs again and parses every archive for its icon.
        return Single.create(callback -> loadApkFiles(context, callback));
    }

    public static Single<List<AppManager.AppInfo>> filesByFilterSource(Context context, AppManager.AppFilter appFilter) {
        // appFilter is captured by the lambda and used only when the Single is subscribed to.
        return Single.create(callback -> loadFilesByFilter(context, appFilter, callback));
    }

    public static Single<List<ArchiveItem>> fileGroupsSource(Context context) {
        // Each subscription reruns the compressed-file query with the sort settings current at
        // that moment.
        return Single.create(callback -> loadFileGroups(context, callback));
    }

    @SuppressLint("Range")
    public static Single<List<Photo>> imagesInFolderSource(Context context, String bucketId) {
        // The sort config is read when the Single is subscribed to, not when it is created.
        return Single.create(callback -> loadImagesInFolder(context, bucketId, callback));
    }

    /**
     * Synchronous version of loadImagesInFolder: it returns the list instead of emitting it, so
     * the query runs on the calling thread.
     */
    @SuppressLint("Range")
    public static List<Photo> listImagesInFolder(Context context, String bucketId) {
        SortConfig sortConfig = SettingsProvider.getSortConfig();
        String sortColumn = "_display_name COLLATE NOCASE";
        switch (sortConfig.getField()) {
            case SIZE:
                sortColumn = MediaStore.Files.FileColumns.SIZE;
                break;
            case LAST_MODIFIED:
                sortColumn = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        if (sortConfig.getOrder() == SortConfig.SortOrder.ASC) {
            sortColumn = sortColumn + " ASC";
        } else {
            sortColumn = sortColumn + " DESC";
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA, // path
                MediaStore.Images.Media.DISPLAY_NAME, //获取图片名称
                MediaStore.Images.Media.MIME_TYPE, //获取图片Mime类型
                MediaStore.Images.Media.DATE_ADDED, //获取图片添加时间
                MediaStore.Images.Media.SIZE, //获取图片尺寸Size
        };
        // As in the other bucket queries, the id is passed as a bound selection argument.
        String selection = MediaStore.Images.Media.BUCKET_ID + " =?";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, new String[]{bucketId}, sortColumn); //desc 代表降序
        List<Photo> infos = new ArrayList<>();

        // If the cursor is null, an empty list is returned, never null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                //获取图片的Path
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                //获取图片名字
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                //获取图片类型
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                //获取图片添加时间
                String modified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                //获取图片尺寸Size
                String sizeStr = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                Photo info = new Photo();
                info.setPath(path);
                info.setMimeType(mimeType);
                info.setDisplayName(displayName);
                // This date is the raw DATE_ADDED value, so callers get the time the image was
                // added, not the time it was last modified.
                info.setDate(modified);
                // The size string is parsed to a long and then formatted; a non-numeric value
                // would throw NumberFormatException out of this method.
                info.setSize(SettingsProvider.formatFileSize(sizeStr == null ? 0 : Long.parseLong(sizeStr)));
                infos.add(info);
            }
            cursor.close();
        }
        return infos;
    }

    public static Single<List<FileEntry>> recentFilesSource(Context context, String extension) {
        // extension is captured now and used only when the Single is subscribed to.
        return Single.create(callback -> loadRecentFiles(context, extension, callback));
    }

    /**
     * Resolves the downloads directory path and returns FileUtilsKt.sizeOf for that directory.
     */
    public static Long getDefaultFolderSize() {
        String downloadPath = MediaStoreQuery.StoragePaths.INSTANCE.getDownloadsDirectory();
        // Throws NullPointerException at once when no downloads path is available, before any File
        // is created.
        Objects.requireNonNull(downloadPath);
        return FileUtilsKt.sizeOf(new File(downloadPath));
    }

    @SuppressLint("Range")
    public static Single<List<MediaItemInfo>> videosInFolderSource(Context context, String bucketId) {
        // bucketId is captured now and used only when the Single is subscribed to.
        return Single.create(callback -> loadVideosInFolder(context, bucketId, callback));
    }
}
