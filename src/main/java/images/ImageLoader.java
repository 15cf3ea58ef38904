package images;

import android.content.Context;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxRequestHandler;
import com.dropbox.core.v2.DbxClientV2;
import com.squareup.picasso.Picasso;

/**
 * The Picasso that the Dropbox list loads its images with: built for the current Dropbox client,
 * with DropboxRequestHandler added so dropbox:// thumbnail URIs load through that client.
 */
public class ImageLoader {
    private static Picasso picasso;
    private static DbxClientV2 client;

    public static void init(Context context, DbxClientV2 dropboxClient) {
        if (picasso != null && client == dropboxClient)
            return;
        picasso = new Picasso.Builder(context.getApplicationContext())
                .addRequestHandler(new DropboxRequestHandler(dropboxClient))
                .build();
        client = dropboxClient;
    }

    public static Picasso getInstance() {
        return picasso;
    }
}
