package com.cloud.filecloudmanager.cloud.dropbox;

import android.net.Uri;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;

public class DropboxRequestHandler extends RequestHandler {

    public final DbxClientV2 dropboxClient;

    public DropboxRequestHandler(DbxClientV2 dropboxClient) {
        this.dropboxClient = dropboxClient;
    }

    /**
     * The path from getPathLower becomes the URI path, which load reads back with getPath, so both
     * ends must agree on this scheme and authority.
     */
    public static Uri toUri(FileMetadata file) {
        return new Uri.Builder()
                .scheme("dropbox")
                .authority("dropbox")
                .path(file.getPathLower())
                .build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return "dropbox".equals(data.uri.getScheme()) && "dropbox".equals(data.uri.getHost());
    }

    @Override
    public Result load(Request request, int i) throws IOException {
        try {
            DbxDownloader<FileMetadata> downloader = dropboxClient.files().getThumbnailBuilder(request.uri.getPath()).withFormat(ThumbnailFormat.JPEG).withSize(ThumbnailSize.W1024H768).start();
            return new Result(Okio.source(downloader.getInputStream()), Picasso.LoadedFrom.NETWORK);
        } catch (DbxException ex) {
            // Dropbox errors are wrapped in IOException because that is the only checked failure
            // load may throw.
            throw new IOException(ex);
        }
    }
}
