/*
 * Wraps a Google Drive client to list, create, rename, copy, delete, share, upload and download
 * files, and maps Drive's native Google document types to Office formats. One shared instance is
 * created by init and read back with getInstance until clearInstance drops it. Most operations
 * build a Drive request and run it inside a Task on a new single-thread executor, so callers
 * receive the result or failure through that Task. Listing and sharing instead block the calling
 * thread and only print IOExceptions. Downloads store their output stream in a field so
 * cancelDownloadProgress can close it from another thread.
 */
package com.cloud.filecloudmanager.cloud.googleDrive;

import android.text.TextUtils;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.Permission;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import listener.ItemClickListener;

public class DriveServiceHelper {
    /**
     * Client passed to the first init call; every request in this class is issued through it.
     */
    private final Drive driveService;


    /**
     * Stream of the most recent download, kept so cancelDownloadProgress can close it; a newer
     * download overwrites it, so only the latest one can be cancelled.
     */
    private OutputStream streamDownload;


    /**
     * Holds the shared instance; it stays null until init runs and after clearInstance.
     */
    private static DriveServiceHelper instance;

    private DriveServiceHelper(Drive driveService) {
        this.driveService = driveService;
    }

    /**
     * Native Google types have no stored bytes, so downloadFile must export them to a format
     * picked by getMimeTypeDownload.
     */
    public static String TYPE_GOOGLE_DOCS = "application/vnd.google-apps.document";
    public static String TYPE_GOOGLE_SHEETS = "application/vnd.google-apps.spreadsheet";
    public static String TYPE_GOOGLE_SLIDES = "application/vnd.google-apps.presentation";
    public static String TYPE_GOOGLE_DRIVE_FOLDER = "application/vnd.google-apps.folder";


    /**
     * Target formats for export and upload; getMimeTypeDownload and getMimeTypeUpload choose among
     * them.
     */
    public static String EXPORT_TYPE_MS_WORD_DOCUMENT = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static String EXPORT_TYPE_MS_EXCEL = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static String EXPORT_TYPE_MS_POWER_POINT = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static String EXPORT_TYPE_OPEN_OFFICE_DOC = "application/vnd.oasis.opendocument.text";
    public static String EXPORT_TYPE_OPEN_OFFICE_SHEET = "application/x-vnd.oasis.opendocument.spreadsheet";
    public static String EXPORT_TYPE_OPEN_OFFICE_PRESENTATION = "application/vnd.oasis.opendocument.presentation";
    public static String EXPORT_TYPE_PDF = "application/pdf";
    public static String EXPORT_TYPE_PLAIN_TEXT = "text/plain";
    public static String EXPORT_TYPE_JSON = "application/vnd.google-apps.script+json";
    public static String EXPORT_TYPE_CSV = "text/csv";
    public static String EXPORT_TYPE_HTML = "text/html";

    /**
     * Returns the file suffix matching the format getMimeTypeDownload exports to: a Google Sheet
     * gives ".xlsx". Returns "" for a null file or any other type, meaning the name needs no added
     * suffix.
     */
    public static String getExtensionFileDownload(File f) {
        if (f == null) {
            return "";
        }

        if (f.getMimeType().equals(TYPE_GOOGLE_DOCS)) {
            return ".docx";
        } else if (f.getMimeType().equals(TYPE_GOOGLE_SLIDES)) {
            return ".pptx";
        } else if (f.getMimeType().equals(TYPE_GOOGLE_SHEETS)) {
            return ".xlsx";
        }
        return "";
    }

    /**
     * Returns "" for a null file or for non-Google types, and downloadFile reads that empty result
     * as "fetch the raw content instead of exporting".
     */
    public static String getMimeTypeDownload(File f) {
        if (f == null) {
            return "";
        }

        if (f.getMimeType().equals(TYPE_GOOGLE_DOCS)) {
            return EXPORT_TYPE_MS_WORD_DOCUMENT;
        } else if (f.getMimeType().equals(TYPE_GOOGLE_SLIDES)) {
            return EXPORT_TYPE_MS_POWER_POINT;
        } else if (f.getMimeType().equals(TYPE_GOOGLE_SHEETS)) {
            return EXPORT_TYPE_MS_EXCEL;
        }

        return "";
    }

    /**
     * Maps a category word to the MIME type sent with an upload, for example "pdf" to
     * "application/pdf". Matching is exact and case-sensitive, so "PDF", null or an unknown word
     * all give "".
     */
    public static String getMimeTypeUpload(String category) {
        if (TextUtils.isEmpty(category)) {
            return "";
        }

        if (category.equals("excel")) {
            return EXPORT_TYPE_MS_EXCEL;
        }

        if (category.equals("powerpoint")) {
            return EXPORT_TYPE_MS_POWER_POINT;
        }

        if (category.equals("word")) {
            return EXPORT_TYPE_MS_WORD_DOCUMENT;
        }

        if (category.equals("pdf")) {
            return EXPORT_TYPE_PDF;
        }

        if (category.equals("html")) {
            return EXPORT_TYPE_HTML;
        }

        if (category.equals("text")) {
            return EXPORT_TYPE_PLAIN_TEXT;
        }

        return "";
    }

    /**
     * Later calls return the existing instance and ignore their argument, so a new client only
     * takes effect after clearInstance.
     */
    public static DriveServiceHelper init(Drive driveService) {
        if (instance == null) {
            instance = new DriveServiceHelper(driveService);
        }
        return instance;
    }

    /**
     * Returns null before init or after clearInstance.
     */
    public static DriveServiceHelper getInstance() {
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Gathers every non-trashed child of the given folder, or of the Drive root when parent is
     * null, following page tokens until none is returned. It runs on the calling thread. On an
     * IOException it prints the error and returns the files gathered so far, which may be an empty
     * list.
     */
    public List<File> getListFileById(File parent) {
        List<File> list = new ArrayList<File>();
        try {
            // param: q:query, fields: các trường muốn lấy (*:all)
            Drive.Files.List request = driveService.files().list();
            request.setQ(String.format("'%s' in parents and trashed=false", parent == null ? "root" : parent.getId())
            );
            // nextPageToken must be requested alongside the file fields, or the loop below would
            // stop after the first page.
            request.setFields("nextPageToken, files(id, name, createdTime, mimeType, size, thumbnailLink, webViewLink)");
            FileList fileList;
            do {
                fileList = request.execute();
                list.addAll(fileList.getFiles());
                // Passing the next token back into the same request makes the following execute
                // fetch the next page; a null or empty token ends the loop.
                request.setPageToken(fileList.getNextPageToken());
            } while (request.getPageToken() != null && !request.getPageToken().isEmpty());
        } catch (IOException e) {
            System.out.println("An error occurred: " + e);
        }

        return list;
    }

    public Task<File> createFolder(String name, String idParent) {
        Executor executorCreateFolder = Executors.newSingleThreadExecutor();

        return Tasks.call(executorCreateFolder, () -> {
            // A null parent id places the folder in the Drive root.
            List<String> parents = idParent != null ? Collections.singletonList(idParent) : Collections.singletonList("root");

            // Drive treats an item with the folder MIME type as a folder, so no content is sent.
            File fileMetadata = new File()
                    .setParents(parents)
                    .setMimeType(TYPE_GOOGLE_DRIVE_FOLDER)
                    .setName(name);

            File file = driveService.files().create(fileMetadata).execute();

            if (file == null) {
                throw new IOException("Null result when requesting file creation.");
            }
            return file;
        });
    }

    /**
     * The Task resolves to the executed update request rather than the updated File metadata. Only
     * the name is sent, so other properties of the file stay as they are.
     */
    public Task<Drive.Files.Update> renameFile(File file, String newTitle) {

        Executor executorRename = Executors.newSingleThreadExecutor();

        return Tasks.call(executorRename, () -> {

            File fileMetadata = new File();
            fileMetadata.setName(newTitle);

            Drive.Files.Update update = driveService.files().update(file.getId(), fileMetadata);
            update.execute();
            return update;
        });

    }

    /**
     * Uploads the local file under its own name into the given folder, or into root when idParent
     * is null, and the Task resolves to the created file's metadata. The same mimeType labels both
     * the metadata and the content.
     */
    public Task<File> uploadFile(java.io.File localFile, String mimeType, String idParent, ItemClickListener<Double> progressListener) {
        Executor executorUpload = Executors.newSingleThreadExecutor();

        return Tasks.call(executorUpload, () -> {
            List<String> parents = idParent != null ? Collections.singletonList(idParent) : Collections.singletonList("root");

            File fileMetadata = new File()
                    .setParents(parents)
                    .setMimeType(mimeType)
                    .setName(localFile.getName());

            FileContent fileContent = new FileContent(mimeType, localFile);

            Drive.Files.Create request = driveService.files().create(fileMetadata, fileContent);
            request.getMediaHttpUploader()
                    .setProgressListener(uploader -> {
                        switch (uploader.getUploadState()) {
                            case MEDIA_IN_PROGRESS:
                                if (progressListener != null) {
                                    // getProgress is a fraction from 0 to 1, so 0.25 is reported
                                    // as 25.0 percent.
                                    progressListener.onItemClick(uploader.getProgress() * 100);
                                }
                                break;
                            case MEDIA_COMPLETE:
                            case NOT_STARTED:
                                break;
                        }
                    })
                    .setChunkSize(524288);

            return request.execute();
        });
    }

    /**
     * Reads the source file's metadata first so the copy keeps its MIME type, then copies it under
     * the new title into idParentTo, or root when that is null. The Task resolves to the executed
     * copy request, not the new File.
     */
    public Task<Drive.Files.Copy> copyFile(String fileID, String title, String idParentTo) {
        Executor executorCopy = Executors.newSingleThreadExecutor();

        return Tasks.call(executorCopy, () -> {
            // Retrieve the metadata asociated with the file
            List<String> parents = idParentTo == null ? Collections.singletonList("root") : Collections.singletonList(idParentTo);

            File fileChild = driveService.files().get(fileID).execute();

            File copiedFile = new File()
                    .setParents(parents)
                    .setMimeType(fileChild.getMimeType())
                    .setName(title);

            Drive.Files.Copy copy = driveService.files().copy(fileID, copiedFile);
            copy.execute();
            return copy;
        });

    }

    /**
     * The Task resolves to the executed delete request; any failure reaches the caller as the
     * Task's exception.
     */
    public Task<Drive.Files.Delete> deleteFile(String fileID) {
        Executor executorDelete = Executors.newSingleThreadExecutor();

        return Tasks.call(executorDelete, () -> {
            Drive.Files.Delete delete = driveService.files().delete(fileID);
            delete.execute();
            return delete;
        });

    }

    /**
     * Grants read access to anyone, which makes the file's link shareable. It blocks the calling
     * thread, so on Android it must not be called from the main thread; failures are only printed.
     */
    public void setLinkSharePublic(String idFile) {

        Permission permission = new Permission().setType("anyone").setRole("reader");
        try {

            Drive.Permissions.Create request = driveService.permissions().create(idFile, permission);
            request.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closing the shared stream makes the running download's next write fail, so its Task ends
     * with an exception. Resetting the field means a second call does nothing.
     */
    public void cancelDownloadProgress() {
        if (streamDownload != null) {
            try {
                streamDownload.close();
                streamDownload = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes a Drive file into saveFile. Google Docs, Sheets and Slides are exported to Word,
     * Excel and PowerPoint formats, while every other type is fetched as raw content. Progress is
     * reported as a percentage through progressListener.
     */
    public Task<Void> downloadFile(java.io.File saveFile, File file, ItemClickListener<Double> progressListener) {
        Executor executorDownload = Executors.newSingleThreadExecutor();

        return Tasks.call(executorDownload, () -> {
            String exportMimeType;
            Drive.Files.Get request;
            // Stored before the try so cancelDownloadProgress can reach it while the download
            // runs.
            streamDownload = new FileOutputStream(saveFile);
            // Closed when the download ends or fails.
            try (OutputStream out = streamDownload) {
                exportMimeType = getMimeTypeDownload(file);

                if (!TextUtils.isEmpty(exportMimeType)) {
                    Drive.Files.Export exporter = driveService.files().export(file.getId(), exportMimeType);
                    exporter.getMediaHttpDownloader()
                            .setProgressListener(downloader -> {
                                switch (downloader.getDownloadState()) {
                                    case MEDIA_COMPLETE:
                                    case NOT_STARTED:
                                        break;
                                    case MEDIA_IN_PROGRESS:
                                        if (progressListener != null) {
                                            progressListener.onItemClick(downloader.getProgress() * 100);
                                        }
                                        break;
                                }

                            })
                            .setChunkSize(1000000);
                    exporter.executeMediaAndDownloadTo(out);
                } else {

                    request = driveService.files().get(file.getId());
                    request.getMediaHttpDownloader()
                            .setProgressListener(downloader -> {
                                switch (downloader.getDownloadState()) {
                                    case MEDIA_COMPLETE:
                                    case NOT_STARTED:
                                        break;
                                    case MEDIA_IN_PROGRESS:
                                        if (progressListener != null) {
                                            progressListener.onItemClick(downloader.getProgress() * 100);
                                        }
                                        break;
                                }
                            })
                            .setChunkSize(1000000);

                    request.executeMediaAndDownloadTo(out);
                }
                // Task<Void> requires a return value, and null is the only Void value.
                return null;
            }

        });
    }
}
