// Stand-in for the Dropbox API v2 service (api.dropboxapi.com and content.dropboxapi.com): the
// RPC and content endpoints that the app calls through dropbox-core-sdk, working on a local
// folder, with answers and errors shaped as the SDK parses them.
package cloudserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the Dropbox API v2 RPC and content routes from a local folder, answering in the shapes
 * dropbox-core-sdk parses. Item ids and shared-link keys are kept only in memory. A monitor is
 * taken around RPC calls, uploads and the lookups of the download and link routes.
 */
final class DropboxApi {
    private final File root;
    private final LocalCloudServer server;
    private final ItemIds ids = new ItemIds("id:", 22);
    private final Map<String, String> linkKeyById = new HashMap<>();
    private final Map<String, String> idByLinkKey = new HashMap<>();

    DropboxApi(File root, LocalCloudServer server, HttpServer http) {
        this.root = root;
        this.server = server;
        http.createContext("/2/", this::handle);
        http.createContext("/dropbox-link/", this::serveLink);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!LocalAccount.isValid(Http.bearer(ex))) {
                JsonObject e = tag("invalid_access_token");
                Http.json(ex, 401, errorBody("invalid_access_token/", e));
                return;
            }
            String route = ex.getRequestURI().getPath().substring("/2/".length());
            String argHeader = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JsonObject arg;
            if (argHeader != null) {
                arg = JsonParser.parseString(argHeader).getAsJsonObject();
            } else {
                arg = Http.jsonBody(ex);
            }
            if (route.equals("files/download")) { download(ex, arg); return; }
            if (route.equals("files/get_thumbnail")) { thumbnail(ex, arg); return; }
            if (route.equals("files/upload")) { upload(ex, arg, Http.body(ex)); return; }
            synchronized (this) {
                rpc(ex, route, arg);
            }
        } catch (RuntimeException e) {
            Http.text(ex, 400, "Error in call to API function: " + e.getMessage());
        }
    }

    private void rpc(HttpExchange ex, String route, JsonObject arg) throws IOException {
            switch (route) {
                case "files/list_folder": listFolder(ex, arg); break;
                case "files/create_folder_v2": createFolder(ex, arg); break;
                case "files/delete_v2": delete(ex, arg); break;
                case "files/move_v2": relocate(ex, arg, true); break;
                case "files/copy_v2": relocate(ex, arg, false); break;
                case "sharing/create_shared_link_with_settings": sharedLink(ex, arg); break;
                case "auth/token/revoke":
                    LocalAccount.revoke(Http.bearer(ex));
                    Http.send(ex, 200, "application/json", "null".getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    Http.text(ex, 404, "Unknown API function: \"" + route + "\"");
            }
    }

    // ---- paths and metadata ----

    /** Validates a path argument as the service does; null means the 400 was sent. */
    private String pathArg(HttpExchange ex, JsonObject arg, String field) throws IOException {
        String p = Http.str(arg, field);
        if (p == null || !(p.isEmpty() || p.startsWith("/") || p.startsWith("id:"))) {
            Http.text(ex, 400, "Error in call to API function: request body: " + field + ": '" + p
                    + "' did not match pattern '(/(.|[\\r\\n])*)?|id:.*|(ns:[0-9]+(/.*)?)'");
            return null;
        }
        return p;
    }

    /** The existing entry at a Dropbox path (case-insensitive) or id, or null. */
    private File resolve(String path) {
        return path.startsWith("id:") ? ids.fileOf(path) : Http.find(root, path);
    }

    /** Where a new entry for path goes: the existing parent's real case plus the given name. */
    private File target(String path) {
        String clean = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        int i = clean.lastIndexOf('/');
        String parentPath = clean.substring(0, Math.max(i, 0));
        String name = clean.substring(i + 1);
        File parent = resolve(parentPath);
        if (parent == null) parent = new File(root, parentPath.startsWith("/") ? parentPath.substring(1) : parentPath);
        return new File(parent, name);
    }

    /**
     * The rev is built from the modification time and the length, so two writes with equal time
     * and size get the same rev, whereas Dropbox gives each revision its own rev.
     */
    private static String rev(File f) {
        String hex = Long.toHexString(f.lastModified()) + Long.toHexString(f.length());
        while (hex.length() < 9) hex = "0" + hex;
        return hex;
    }

    private JsonObject meta(File f) {
        JsonObject o = new JsonObject();
        o.addProperty(".tag", f.isDirectory() ? "folder" : "file");
        o.addProperty("name", f.getName());
        o.addProperty("path_lower", Http.relPath(root, f).toLowerCase(Locale.ROOT));
        o.addProperty("path_display", Http.relPath(root, f));
        o.addProperty("id", ids.idOf(f));
        if (!f.isDirectory()) {
            // In this stub client_modified always equals server_modified, whereas Dropbox reports
            // the modification time the client supplied when the file was added.
            String time = Http.iso(f.lastModified(), false);
            o.addProperty("client_modified", time);
            o.addProperty("server_modified", time);
            o.addProperty("rev", rev(f));
            o.addProperty("size", f.length());
            o.addProperty("is_downloadable", true);
        }
        return o;
    }

    // ---- errors ----

    private static JsonObject tag(String tag) {
        JsonObject o = new JsonObject();
        o.addProperty(".tag", tag);
        return o;
    }

    private static JsonObject tag(String tag, JsonElement value) {
        JsonObject o = tag(tag);
        o.add(tag, value);
        return o;
    }

    private static JsonObject errorBody(String summary, JsonObject error) {
        JsonObject o = new JsonObject();
        o.addProperty("error_summary", summary + "..");
        o.add("error", error);
        return o;
    }

    private static void conflict409(HttpExchange ex, String outer, File existing) throws IOException {
        String kind = existing.isDirectory() ? "folder" : "file";
        Http.json(ex, 409, errorBody(outer + "/conflict/" + kind + "/",
                tag(outer, tag("conflict", tag(kind)))));
    }

    private static void lookup409(HttpExchange ex, String outer, String what) throws IOException {
        Http.json(ex, 409, errorBody(outer + "/" + what + "/", tag(outer, tag(what))));
    }

    private static String tagOf(JsonElement e, String dflt) {
        if (e == null || e.isJsonNull()) return dflt;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.getAsJsonObject().get(".tag").getAsString();
    }

    // ---- RPC endpoints ----

    private void listFolder(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File dir = resolve(path);
        if (dir == null) { lookup409(ex, "path", "not_found"); return; }
        if (!dir.isDirectory()) { lookup409(ex, "path", "not_folder"); return; }
        File[] kids = dir.listFiles();
        if (kids == null) kids = new File[0];
        java.util.Arrays.sort(kids);
        com.google.gson.JsonArray entries = new com.google.gson.JsonArray();
        for (File k : kids) entries.add(meta(k));
        JsonObject o = new JsonObject();
        o.add("entries", entries);
        o.addProperty("cursor", "local-cursor-" + ids.idOf(dir).substring(3));
        // The whole folder comes back in one answer with has_more false, whereas Dropbox can split
        // a listing, set has_more and leave the rest to files/list_folder/continue, a route this
        // stub answers with 404.
        o.addProperty("has_more", false);
        Http.json(ex, 200, o);
    }

    private void createFolder(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        if (path.isEmpty() || path.equals("/")) { lookup409(ex, "path", "malformed_path"); return; }
        File existing = resolve(path);
        if (existing != null) { conflict409(ex, "path", existing); return; }
        File dir = target(path);
        if (!dir.mkdirs()) { conflictAncestor(ex, "path", dir); return; }
        JsonObject o = new JsonObject();
        o.add("metadata", meta(dir));
        Http.json(ex, 200, o);
    }

    private void conflictAncestor(HttpExchange ex, String outer, File f) throws IOException {
        for (File p = f.getParentFile(); p != null && !p.equals(root); p = p.getParentFile()) {
            if (p.isFile()) {
                Http.json(ex, 409, errorBody(outer + "/conflict/file_ancestor/",
                        tag(outer, tag("conflict", tag("file_ancestor")))));
                return;
            }
        }
        Http.json(ex, 409, errorBody(outer + "/insufficient_space/", tag(outer, tag("insufficient_space"))));
    }

    private void delete(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File f = resolve(path);
        if (f == null || f.equals(root)) { lookup409(ex, "path_lookup", "not_found"); return; }
        JsonObject m = meta(f);
        Http.deleteTree(f);
        ids.removed(f);
        JsonObject o = new JsonObject();
        o.add("metadata", m);
        Http.json(ex, 200, o);
    }

    private void relocate(HttpExchange ex, JsonObject arg, boolean move) throws IOException {
        String fromPath = pathArg(ex, arg, "from_path");
        if (fromPath == null) return;
        String toPath = pathArg(ex, arg, "to_path");
        if (toPath == null) return;
        File from = resolve(fromPath);
        if (from == null || from.equals(root)) { lookup409(ex, "from_lookup", "not_found"); return; }
        File to = target(toPath);
        File existing = resolve(toPath);
        boolean sameEntry = existing != null && existing.equals(from);
        if (existing != null && !(sameEntry && move)) { conflict409(ex, "to", existing); return; }
        String fromAbs = from.getAbsolutePath() + File.separator;
        if (from.isDirectory() && (to.getAbsolutePath() + File.separator).toLowerCase(Locale.ROOT)
                .startsWith(fromAbs.toLowerCase(Locale.ROOT)) && !sameEntry) {
            String what = move ? "cant_move_folder_into_itself" : "cant_copy_shared_folder";
            Http.json(ex, 409, errorBody(what + "/", tag(what)));
            return;
        }
        File parent = to.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) { conflictAncestor(ex, "to", to); return; }
        if (move) {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE);
            ids.moved(from, to);
        } else {
            Http.copyTree(from, to);
        }
        JsonObject o = new JsonObject();
        o.add("metadata", meta(to));
        Http.json(ex, 200, o);
    }

    private void sharedLink(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File f = resolve(path);
        if (f == null || f.equals(root)) { lookup409(ex, "path", "not_found"); return; }
        boolean existed = linkKeyById.containsKey(ids.idOf(f));
        JsonObject link = meta(f);
        link.remove("path_display");
        link.remove("is_downloadable");
        link.addProperty("url", linkUrl(f));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("can_revoke", true);
        com.google.gson.JsonArray policies = new com.google.gson.JsonArray();
        JsonObject policy = new JsonObject();
        policy.add("policy", tag("public"));
        policy.add("resolved_policy", tag("public"));
        policy.addProperty("allowed", true);
        policies.add(policy);
        permissions.add("visibility_policies", policies);
        for (String yes : new String[]{"can_set_expiry", "can_remove_expiry", "allow_download", "can_allow_download", "can_disallow_download"}) {
            permissions.addProperty(yes, true);
        }
        permissions.addProperty("allow_comments", false);
        permissions.addProperty("team_restricts_comments", false);
        permissions.add("resolved_visibility", tag("public"));
        link.add("link_permissions", permissions);
        if (existed) {
            Http.json(ex, 409, errorBody("shared_link_already_exists/metadata/",
                    tag("shared_link_already_exists", tag("metadata", link))));
            return;
        }
        Http.json(ex, 200, link);
    }

    private String linkUrl(File f) {
        String id = ids.idOf(f);
        String key = linkKeyById.get(id);
        if (key == null) {
            key = Http.newKey(linkKeyById);
            linkKeyById.put(id, key);
            idByLinkKey.put(key, id);
        }
        // The link points at this server and serveLink returns the raw bytes, with 404 for a
        // folder, whereas a Dropbox shared link opens a page at dropbox.com and can also name a
        // folder.
        return server.baseUrl() + "dropbox-link/" + key + "/" + URLEncoder.encode(f.getName(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void serveLink(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        File f;
        synchronized (this) {
            String id = parts.length > 2 ? idByLinkKey.get(parts[2]) : null;
            f = id == null ? null : ids.fileOf(id);
        }
        if (f == null || f.isDirectory()) { Http.text(ex, 404, "Not found"); return; }
        Http.file(ex, f, Http.mimeOf(f.getName()));
    }

    // ---- content endpoints ----

    /** JSON for a header: non-ASCII characters escaped, as the service sends it. */
    private static String headerJson(JsonObject o) {
        String s = Http.GSON.toJson(o);
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c < 0x20 || c > 0x7e) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    private void download(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File f;
        synchronized (this) {
            f = resolve(path);
        }
        if (f == null || f.equals(root)) { lookup409(ex, "path", "not_found"); return; }
        if (f.isDirectory()) { lookup409(ex, "path", "not_file"); return; }
        JsonElement rev = arg.get("rev");
        if (rev != null && !rev.isJsonNull() && !rev.getAsString().equals(rev(f))) {
            lookup409(ex, "path", "not_found");
            return;
        }
        ex.getResponseHeaders().set("Dropbox-API-Result", headerJson(meta(f)));
        Http.file(ex, f, "application/octet-stream");
    }

    /** The app uploads with mode overwrite, which replaces a file; the default mode, add, does not. */
    private synchronized void upload(HttpExchange ex, JsonObject arg, byte[] data) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File existing = resolve(path);
        if (existing != null && (existing.isDirectory() || !tagOf(arg.get("mode"), "add").equals("overwrite"))) {
            uploadConflict(ex, existing.isDirectory() ? "folder" : "file");
            return;
        }
        File to = existing != null ? existing : target(path);
        File parent = to.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) { uploadConflict(ex, "file_ancestor"); return; }
        File tmp = new File(parent, "." + to.getName() + ".upload");
        Files.write(tmp.toPath(), data);
        Files.move(tmp.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        JsonObject m = meta(to);
        Http.json(ex, 200, m);
    }

    private static void uploadConflict(HttpExchange ex, String kind) throws IOException {
        JsonObject error = tag("path");
        error.add("reason", tag("conflict", tag(kind)));
        error.addProperty("upload_session_id", "local-" + System.nanoTime());
        Http.json(ex, 409, errorBody("path/conflict/" + kind + "/", error));
    }

    private void thumbnail(HttpExchange ex, JsonObject arg) throws IOException {
        String path = pathArg(ex, arg, "path");
        if (path == null) return;
        File f = resolve(path);
        if (f == null || f.equals(root)) { lookup409(ex, "path", "not_found"); return; }
        if (f.isDirectory()) { lookup409(ex, "path", "not_file"); return; }
        String name = f.getName().toLowerCase(Locale.ROOT);
        if (!name.matches(".*\\.(jpg|jpeg|png|tiff|tif|gif|bmp|webp|ppm|heic)")) {
            Http.json(ex, 409, errorBody("unsupported_extension/", tag("unsupported_extension")));
            return;
        }
        String format = tagOf(arg.get("format"), "jpeg");
        String size = tagOf(arg.get("size"), "w64h64");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("w(\\d+)h(\\d+)").matcher(size);
        if (!m.matches()) { Http.text(ex, 400, "Error in call to API function: size: unknown tag '" + size + "'"); return; }
        byte[] jpeg = Http.thumbnail(f, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), format.equals("png") ? "png" : "jpeg");
        if (jpeg == null) {
            Http.json(ex, 409, errorBody("unsupported_image/", tag("unsupported_image")));
            return;
        }
        ex.getResponseHeaders().set("Dropbox-API-Result", headerJson(meta(f)));
        Http.send(ex, 200, "application/octet-stream", jpeg);
    }
}
