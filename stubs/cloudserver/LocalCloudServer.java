// Stand-in for the cloud storage services (Dropbox API v2, Google Drive v3, Microsoft Graph
// drive): one loopback HTTP server that does their work on a local folder, for the calls the
// app's cloud code makes. Each service keeps its files in its own subfolder of the root folder.
package cloudserver;

import com.dropbox.core.DbxHost;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalCloudServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final String host;

    private LocalCloudServer(File rootFolder, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        host = "127.0.0.1:" + http.getAddress().getPort();
        new DropboxApi(folder(rootFolder, "dropbox"), this, http);
        new DriveApi(folder(rootFolder, "drive"), this, http);
        new GraphApi(folder(rootFolder, "onedrive"), this, http);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-cloud-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    private static File folder(File root, String name) throws IOException {
        File f = new File(root, name);
        if (!f.isDirectory() && !f.mkdirs()) throw new IOException("Cannot create " + f);
        return f.getCanonicalFile();
    }

    /** Serves rootFolder/dropbox, rootFolder/drive and rootFolder/onedrive on 127.0.0.1:port (0 = any free port). */
    public static LocalCloudServer start(File rootFolder, int port) throws IOException {
        return new LocalCloudServer(rootFolder, port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return "http://" + host + "/";
    }

    /**
     * For DbxClientV2(config, token, host): every Dropbox host (api, content, web, notify) is
     * 127.0.0.1 (the SDK takes no port in a host name); dropboxRequestor() adds the port.
     */
    public DbxHost dropboxHost() {
        return new DbxHost("127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1");
    }

    /** For DbxRequestConfig.withHttpRequestor: the SDK always builds https://127.0.0.1/ URLs; this requestor sends them to this server over http. */
    public HttpRequestor dropboxRequestor() {
        return new LoopbackRequestor(host);
    }

    /** For Drive.Builder.setRootUrl (real: Drive.DEFAULT_ROOT_URL, "https://www.googleapis.com/"). */
    public String driveRootUrl() {
        return baseUrl();
    }

    /** Graph base (real: "https://graph.microsoft.com/v1.0/"). */
    public String graphUrl() {
        return baseUrl() + "v1.0/";
    }

    /** Host the app strips from upload URLs and uses as the upload base (real: "https://api.onedrive.com"). */
    public String oneDriveUploadUrl() {
        return "http://" + host;
    }

    /** Upload-cancel base (real: "https://sn3302.up.1drv.com/"). */
    public String oneDriveCancelUrl() {
        return baseUrl();
    }

    /** Dropbox SDK requestor that turns the SDK's https://host URLs for this server into http. */
    static final class LoopbackRequestor extends StandardHttpRequestor {
        private final String host;

        LoopbackRequestor(String host) {
            super(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
            this.host = host;
        }

        @Override
        protected HttpURLConnection prepRequest(String url, Iterable<Header> headers, boolean streaming) throws IOException {
            String own = "https://127.0.0.1/";
            return super.prepRequest(url.startsWith(own) ? "http://" + host + "/" + url.substring(own.length()) : url, headers, streaming);
        }
    }
}
