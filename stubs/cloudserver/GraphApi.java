// Stand-in for the Microsoft Graph drive service (graph.microsoft.com/v1.0/me/drive and the
// OneDrive upload host): drive info, children, create folder, rename/move, delete, download,
// share links, copy and upload sessions as the app calls them through Retrofit, working on a
// local folder.
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the Graph drive routes, the upload-session PUTs and the download and sharing-link URLs
 * from a local folder, keeping item ids, links and sessions only in memory. The drive id is
 * random, so ids differ after each start, whereas a Graph drive keeps one id.
 */
final class GraphApi {
    private final File root;
    private final LocalCloudServer server;
    private final String driveId;
    private final ItemIds ids;
    private final Map<String, JsonObject> links = new HashMap<>();
    private final Map<String, String> linkTargets = new HashMap<>();
    /** Upload session id -> the file its upload writes. */
    private final Map<String, File> sessions = new HashMap<>();

    GraphApi(File root, LocalCloudServer server, HttpServer http) {
        this.root = root;
        this.server = server;
        byte[] b = new byte[8];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        driveId = sb.toString();
        ids = new ItemIds(driveId.toUpperCase(Locale.ROOT) + "!", 10);
        http.createContext("/v1.0/", this::handle);
        http.createContext("/onedrive-up/", this::handleUpload);
        http.createContext("/onedrive-dl/", this::handleDownload);
        http.createContext("/onedrive-link/", this::handleDownload);
    }

    // ---- JSON ----

    /** A drive item below the root (the app is never handed the root item itself). */
    private JsonObject item(File f) {
        // Items carry no eTag, cTag or timestamps such as lastModifiedDateTime, all of which Graph
        // includes on a drive item.
        JsonObject o = new JsonObject();
        o.addProperty("id", ids.idOf(f));
        o.addProperty("name", f.getName());
        o.addProperty("size", Http.treeSize(f));
        JsonObject parent = new JsonObject();
        parent.addProperty("driveId", driveId);
        parent.addProperty("id", ids.idOf(f.getParentFile()));
        parent.addProperty("path", "/drive/root:" + Http.relPath(root, f.getParentFile()));
        o.add("parentReference", parent);
        if (f.isDirectory()) {
            JsonObject folder = new JsonObject();
            String[] kids = f.list();
            folder.addProperty("childCount", kids == null ? 0 : kids.length);
            o.add("folder", folder);
        } else {
            JsonObject file = new JsonObject();
            file.addProperty("mimeType", Http.mimeOf(f.getName()));
            o.add("file", file);
            o.addProperty("@microsoft.graph.downloadUrl", server.baseUrl() + "onedrive-dl/" + ids.idOf(f));
        }
        return o;
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", err);
        Http.json(ex, status, o);
    }

    private File byId(String id) {
        return "root".equals(id) ? root : ids.fileOf(id);
    }

    /** The entry a parentReference names by id or by a "/drive/root:..." path, or null. */
    private File byReference(JsonObject ref) {
        String id = Http.str(ref, "id"), path = Http.str(ref, "path");
        if (id != null) return byId(id);
        return path == null ? null : Http.find(root, path.replaceFirst("^/drive/root:", ""));
    }

    // ---- /v1.0/ ----

    private void handle(HttpExchange ex) throws IOException {
        if (!LocalAccount.isValid(Http.bearer(ex))) {
            error(ex, 401, "InvalidAuthenticationToken", Http.bearer(ex) == null ? "Access token is empty." : "Access token validation failure.");
            return;
        }
        String path = ex.getRequestURI().getPath().substring("/v1.0/".length());
        String method = ex.getRequestMethod();
        try {
            if (!path.startsWith("me/drive")) { error(ex, 400, "BadRequest", "Resource not found for the segment '" + path + "'."); return; }
            String rest = path.substring("me/drive".length());
            if (rest.isEmpty() || rest.equals("/")) {
                if (method.equals("GET")) drive(ex); else error(ex, 405, "methodNotAllowed", "Method not allowed");
                return;
            }
            if (rest.startsWith("/root:") && rest.endsWith(":/createUploadSession") && method.equals("POST")) {
                synchronized (this) { createUploadSession(ex, rest.substring(6, rest.lastIndexOf(":/"))); }
                return;
            }
            String[] p = rest.substring(1).split("/");
            String id;
            int next;
            if (p[0].equals("root")) { id = "root"; next = 1; }
            else if (p[0].equals("items") && p.length > 1) { id = p[1]; next = 2; }
            else { error(ex, 400, "invalidRequest", "Invalid request"); return; }
            String action = p.length > next ? p[next] : "";
            File f;
            synchronized (this) { f = byId(id); }
            if (f == null) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
            if (action.isEmpty() && method.equals("PATCH")) { synchronized (this) { patch(ex, f, Http.jsonBody(ex)); } }
            else if (action.isEmpty() && method.equals("DELETE")) { synchronized (this) { delete(ex, f); } }
            else if (action.equals("children") && method.equals("GET")) { synchronized (this) { children(ex, f); } }
            else if (action.equals("children") && method.equals("POST")) { synchronized (this) { createFolder(ex, f, Http.jsonBody(ex)); } }
            else if (action.equals("content") && method.equals("GET")) content(ex, f);
            else if (action.equals("createLink") && method.equals("POST")) { synchronized (this) { createLink(ex, f, Http.jsonBody(ex)); } }
            else if (action.equals("copy") && method.equals("POST")) { synchronized (this) { copy(ex, f, Http.jsonBody(ex)); } }
            else error(ex, 400, "invalidRequest", "Invalid request");
        } catch (RuntimeException e) {
            error(ex, 400, "invalidRequest", "Invalid request: " + e.getMessage());
        }
    }

    /** The drive; the app keeps only its id, for the parentReference of copies and moves. */
    private void drive(HttpExchange ex) throws IOException {
        // Only the id is returned; the Graph drive resource also carries driveType, owner and
        // quota.
        JsonObject o = new JsonObject();
        o.addProperty("id", driveId);
        Http.json(ex, 200, o);
    }

    private void children(HttpExchange ex, File f) throws IOException {
        if (!f.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        File[] kids = f.listFiles();
        if (kids == null) kids = new File[0];
        Arrays.sort(kids);
        JsonArray value = new JsonArray();
        // All children come back in one answer without @odata.nextLink, whereas Graph pages long
        // listings.
        for (File k : kids) value.add(item(k));
        JsonObject o = new JsonObject();
        o.add("value", value);
        Http.json(ex, 200, o);
    }

    /**
     * Where name goes in dir; null when another entry has that name and the 409 was sent (the
     * app's requests give no conflictBehavior, so Graph's default, fail, applies).
     */
    private File freePlace(HttpExchange ex, File dir, String name, File self) throws IOException {
        File existing = Http.child(dir, name);
        if (existing == null || existing.equals(self)) return new File(dir, name);
        error(ex, 409, "nameAlreadyExists", "Name already exists");
        return null;
    }

    private static boolean badName(String name) {
        return name == null || name.isEmpty() || name.matches(".*[\"*:<>?/\\\\|].*") || name.endsWith(".");
    }

    private void createFolder(HttpExchange ex, File dir, JsonObject body) throws IOException {
        if (!dir.isDirectory()) { error(ex, 400, "invalidRequest", "Parent is not a folder"); return; }
        String name = Http.str(body, "name");
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        if (!body.has("folder")) {
            error(ex, 400, "invalidRequest", "Must provide one of the following facets to create an item: Bundle, File, Folder, RemoteItem");
            return;
        }
        File f = freePlace(ex, dir, name, null);
        if (f == null) return;
        if (!f.mkdir()) throw new IllegalStateException("cannot create folder");
        Http.json(ex, 201, item(f));
    }

    private void patch(HttpExchange ex, File f, JsonObject body) throws IOException {
        if (f.equals(root)) { error(ex, 400, "invalidRequest", "Cannot update the root"); return; }
        File dir = f.getParentFile();
        if (body.has("parentReference")) {
            dir = byReference(body.getAsJsonObject("parentReference"));
            if (dir == null) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
            if (!dir.isDirectory()) { error(ex, 400, "invalidRequest", "Parent is not a folder"); return; }
            if (Http.within(dir, f)) {
                error(ex, 400, "invalidRequest", "Cannot move a folder into itself");
                return;
            }
        }
        String name = Http.str(body, "name");
        if (name == null) name = f.getName();
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        File to = freePlace(ex, dir, name, f);
        if (to == null) return;
        if (!to.equals(f) || !to.getName().equals(f.getName())) {
            Files.move(f.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE);
            ids.moved(f, to);
        }
        Http.json(ex, 200, item(to));
    }

    private void delete(HttpExchange ex, File f) throws IOException {
        if (f.equals(root)) { error(ex, 403, "accessDenied", "Cannot delete the root"); return; }
        Http.deleteTree(f);
        ids.removed(f);
        Http.send(ex, 204, null, null);
    }

    private void content(HttpExchange ex, File f) throws IOException {
        if (f.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        ex.getResponseHeaders().set("Location", server.baseUrl() + "onedrive-dl/" + ids.idOf(f));
        Http.send(ex, 302, null, null);
    }

    private void createLink(HttpExchange ex, File f, JsonObject body) throws IOException {
        String type = Http.str(body, "type"), scope = Http.str(body, "scope");
        if (scope == null) scope = "anonymous";
        if (type == null || !Arrays.asList("view", "edit", "embed").contains(type) || !Arrays.asList("anonymous", "organization", "users").contains(scope)) {
            error(ex, 400, "invalidRequest", "Invalid link type or scope");
            return;
        }
        String key = ids.idOf(f) + "|" + type + "|" + scope;
        JsonObject existing = links.get(key);
        if (existing != null) { Http.json(ex, 200, existing); return; }
        String token = Http.newKey(links);
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("scope", scope);
        // The webUrl serves the raw bytes of a file and gives 404 for a folder, whereas a Graph
        // sharing link opens a page in the browser and can name a folder.
        link.addProperty("webUrl", server.baseUrl() + "onedrive-link/" + token);
        JsonObject perm = new JsonObject();
        perm.addProperty("id", token);
        perm.add("link", link);
        links.put(key, perm);
        linkTargets.put(token, ids.idOf(f));
        Http.json(ex, 201, perm);
    }

    /**
     * Graph accepts a copy with 202 and runs it later, where a name taken in the target folder or
     * a copy into itself fails it; the app reads only the 202, so the copy is done (or not) at once.
     */
    private void copy(HttpExchange ex, File f, JsonObject body) throws IOException {
        File dir = body.has("parentReference") ? byReference(body.getAsJsonObject("parentReference")) : f.getParentFile();
        if (dir == null || !dir.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        if (Http.child(dir, f.getName()) == null && !Http.within(dir, f)) Http.copyTree(f, new File(dir, f.getName()));
        // No Location header is sent, whereas Graph sends one with the 202, pointing at a monitor
        // URL for the copy.
        Http.send(ex, 202, null, null);
    }

    // ---- uploads ----

    /**
     * A session for the file at itemPath, in a folder that exists. The app sends no body, so
     * Graph's default for uploads, replace, applies to a file of that name.
     */
    private void createUploadSession(HttpExchange ex, String itemPath) throws IOException {
        int slash = itemPath.lastIndexOf('/');
        String name = itemPath.substring(slash + 1);
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        File dir = Http.find(root, itemPath.substring(0, Math.max(slash, 0)));
        if (dir == null || !dir.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        File existing = Http.child(dir, name);
        if (existing != null && existing.isDirectory()) {
            error(ex, 409, "nameAlreadyExists", "Name already exists");
            return;
        }
        String sid = Http.newKey(sessions);
        sessions.put(sid, existing != null ? existing : new File(dir, name));
        JsonObject o = new JsonObject();
        o.addProperty("uploadUrl", server.baseUrl() + "onedrive-up/" + sid);
        Http.json(ex, 200, o);
    }

    /** The whole file in one PUT, as the app sends it: 201 for a new file, 200 for a replaced one. */
    private void handleUpload(HttpExchange ex) throws IOException {
        String sid = ex.getRequestURI().getPath().substring("/onedrive-up/".length());
        if (!ex.getRequestMethod().equals("PUT")) { error(ex, 405, "methodNotAllowed", "Method not allowed"); return; }
        byte[] data = Http.body(ex);
        synchronized (this) {
            File to = sessions.remove(sid);
            if (to == null) { error(ex, 404, "itemNotFound", "The upload session was not found"); return; }
            boolean created = !to.exists();
            // Content-Range is ignored and the whole body is written at once, whereas Graph takes
            // an upload in ranges and answers 202 with nextExpectedRanges until the last range
            // arrives.
            Files.write(to.toPath(), data);
            Http.json(ex, created ? 201 : 200, item(to));
        }
    }

    // ---- pre-authenticated download and sharing links ----

    private void handleDownload(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        File f;
        synchronized (this) {
            String id = p.length > 2 ? (p[1].equals("onedrive-link") ? linkTargets.get(p[2]) : p[2]) : null;
            f = id == null ? null : byId(id);
        }
        if (f == null || f.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        Http.file(ex, f, Http.mimeOf(f.getName()));
    }
}
