// Stand-in for the Microsoft Graph drive service (graph.microsoft.com/v1.0/me/drive and the
// OneDrive upload host): drive info, children, create folder, rename/move, delete, download,
// share links, copy and upload sessions as the app calls them through Retrofit, working on a
// local folder.
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GraphApi {
    private final File root;
    private final LocalCloudServer server;
    private final String driveId;
    private final ItemIds ids;
    private final Map<String, JsonObject> links = new HashMap<>();
    private final Map<String, String> linkTargets = new HashMap<>();
    private final Map<String, JsonObject> monitors = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private static final class Session {
        File target;
        String behavior;
        File temp;
        long received;
    }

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
        http.createContext("/onedrive-monitor/", this::handleMonitor);
    }

    // ---- JSON ----

    private String rel(File f) {
        String r = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        return r.isEmpty() ? "" : "/" + r;
    }

    private JsonObject item(File f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.equals(root) ? ids.idOf(root) : ids.idOf(f));
        o.addProperty("name", f.equals(root) ? "root" : f.getName());
        o.addProperty("size", Http.treeSize(f));
        String time = Http.iso(f.lastModified(), true);
        o.addProperty("createdDateTime", time);
        o.addProperty("lastModifiedDateTime", time);
        o.addProperty("webUrl", server.baseUrl() + "onedrive-dl/" + ids.idOf(f));
        if (f.equals(root)) {
            o.add("root", new JsonObject());
        } else {
            JsonObject parent = new JsonObject();
            parent.addProperty("driveId", driveId);
            parent.addProperty("driveType", "personal");
            parent.addProperty("id", ids.idOf(f.getParentFile()));
            parent.addProperty("path", "/drive/root:" + rel(f.getParentFile()));
            o.add("parentReference", parent);
        }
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

    /** The existing entry at a drive path such as "/Docs/a.txt" (case-insensitive), or null. */
    private File byPath(String path) {
        File f = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (!f.isDirectory()) return null;
            f = Http.child(f, part);
            if (f == null) return null;
        }
        return f;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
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
                if (method.equals("GET")) { synchronized (this) { drive(ex); } } else error(ex, 405, "methodNotAllowed", "Method not allowed");
                return;
            }
            if (rest.startsWith("/root:")) {
                int colon = rest.lastIndexOf(":/");
                String itemPath = colon > 6 ? rest.substring(6, colon) : rest.substring(6).replaceAll(":$", "");
                String action = colon > 6 ? rest.substring(colon + 2) : "";
                if (action.equals("createUploadSession") && method.equals("POST")) {
                    synchronized (this) { createUploadSession(ex, itemPath, Http.jsonBody(ex)); }
                } else if (action.isEmpty() && method.equals("GET")) {
                    File f;
                    synchronized (this) { f = byPath(itemPath); }
                    if (f == null) error(ex, 404, "itemNotFound", "Item does not exist");
                    else Http.json(ex, 200, item(f));
                } else {
                    error(ex, 400, "invalidRequest", "Invalid request");
                }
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
            if (action.isEmpty() && method.equals("GET")) Http.json(ex, 200, item(f));
            else if (action.isEmpty() && method.equals("PATCH")) { synchronized (this) { patch(ex, f, Http.jsonBody(ex)); } }
            else if (action.isEmpty() && method.equals("DELETE")) { synchronized (this) { delete(ex, f); } }
            else if (action.equals("children") && method.equals("GET")) { synchronized (this) { children(ex, f); } }
            else if (action.equals("children") && method.equals("POST")) { synchronized (this) { createChild(ex, f, Http.jsonBody(ex)); } }
            else if (action.equals("content") && method.equals("GET")) content(ex, f);
            else if (action.equals("createLink") && method.equals("POST")) { synchronized (this) { createLink(ex, f, Http.jsonBody(ex)); } }
            else if (action.equals("copy") && method.equals("POST")) { synchronized (this) { copy(ex, f, Http.jsonBody(ex)); } }
            else error(ex, 400, "invalidRequest", "Invalid request");
        } catch (RuntimeException e) {
            error(ex, 400, "invalidRequest", "Invalid request: " + e.getMessage());
        }
    }

    private void drive(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("id", driveId);
        o.addProperty("driveType", "personal");
        JsonObject user = new JsonObject();
        user.addProperty("displayName", LocalAccount.NAME);
        user.addProperty("id", LocalAccount.ID);
        JsonObject owner = new JsonObject();
        owner.add("user", user);
        o.add("owner", owner);
        JsonObject quota = new JsonObject();
        long used = Http.treeSize(root);
        quota.addProperty("total", root.getTotalSpace());
        quota.addProperty("used", used);
        quota.addProperty("remaining", root.getUsableSpace());
        quota.addProperty("deleted", 0);
        quota.addProperty("state", "normal");
        o.add("quota", quota);
        Http.json(ex, 200, o);
    }

    private void children(HttpExchange ex, File f) throws IOException {
        if (!f.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        File[] kids = f.listFiles(k -> !k.getName().endsWith(".upload"));
        if (kids == null) kids = new File[0];
        Arrays.sort(kids);
        JsonArray value = new JsonArray();
        for (File k : kids) value.add(item(k));
        JsonObject o = new JsonObject();
        o.add("value", value);
        Http.json(ex, 200, o);
    }

    /** Applies a conflict behaviour for a new entry name in dir; null means the 409 was sent. */
    private File resolveConflict(HttpExchange ex, File dir, String name, String behavior, File self) throws IOException {
        File existing = Http.child(dir, name);
        if (existing == null || existing.equals(self)) return new File(dir, name);
        switch (behavior == null ? "fail" : behavior) {
            case "rename":
                return new File(dir, Http.freeName(dir, name, "%s %d"));
            case "replace":
                Http.deleteTree(existing);
                ids.removed(existing);
                return new File(dir, name);
            default:
                error(ex, 409, "nameAlreadyExists", "Name already exists");
                return null;
        }
    }

    private static boolean badName(String name) {
        return name == null || name.isEmpty() || name.matches(".*[\"*:<>?/\\\\|].*") || name.endsWith(".");
    }

    private void createChild(HttpExchange ex, File dir, JsonObject body) throws IOException {
        if (!dir.isDirectory()) { error(ex, 400, "invalidRequest", "Parent is not a folder"); return; }
        String name = str(body, "name");
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        boolean folder = body.has("folder");
        if (!folder && !body.has("file")) {
            error(ex, 400, "invalidRequest", "Must provide one of the following facets to create an item: Bundle, File, Folder, RemoteItem");
            return;
        }
        File f = resolveConflict(ex, dir, name, str(body, "@microsoft.graph.conflictBehavior"), null);
        if (f == null) return;
        if (folder) {
            if (!f.mkdir()) throw new IllegalStateException("cannot create folder");
        } else {
            Files.write(f.toPath(), new byte[0]);
        }
        Http.json(ex, 201, item(f));
    }

    private void patch(HttpExchange ex, File f, JsonObject body) throws IOException {
        if (f.equals(root)) { error(ex, 400, "invalidRequest", "Cannot update the root"); return; }
        File dir = f.getParentFile();
        JsonObject parentRef = body.has("parentReference") && body.get("parentReference").isJsonObject() ? body.getAsJsonObject("parentReference") : null;
        if (parentRef != null) {
            String pid = str(parentRef, "id"), ppath = str(parentRef, "path");
            if (pid != null) dir = byId(pid);
            else if (ppath != null) dir = byPath(ppath.replaceFirst("^/drive/root:", ""));
            else { error(ex, 400, "invalidRequest", "parentReference must have an id or a path"); return; }
            if (dir == null) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
            if (!dir.isDirectory()) { error(ex, 400, "invalidRequest", "Parent is not a folder"); return; }
            if ((dir.getAbsolutePath() + File.separator).startsWith(f.getAbsolutePath() + File.separator)) {
                error(ex, 400, "invalidRequest", "Cannot move a folder into itself");
                return;
            }
        }
        String name = str(body, "name");
        if (name == null) name = f.getName();
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        File to = resolveConflict(ex, dir, name, str(body, "@microsoft.graph.conflictBehavior"), f);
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
        String type = str(body, "type"), scope = str(body, "scope");
        if (scope == null) scope = "anonymous";
        if (type == null || !Arrays.asList("view", "edit", "embed").contains(type) || !Arrays.asList("anonymous", "organization", "users").contains(scope)) {
            error(ex, 400, "invalidRequest", "Invalid link type or scope");
            return;
        }
        String key = ids.idOf(f) + "|" + type + "|" + scope;
        JsonObject existing = links.get(key);
        if (existing != null) { Http.json(ex, 200, existing); return; }
        String token = Long.toString(System.nanoTime(), 36) + links.size();
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("scope", scope);
        link.addProperty("webUrl", server.baseUrl() + "onedrive-link/" + token);
        JsonObject perm = new JsonObject();
        perm.addProperty("id", token);
        JsonArray roles = new JsonArray();
        roles.add(type.equals("edit") ? "write" : "read");
        perm.add("roles", roles);
        perm.add("link", link);
        links.put(key, perm);
        linkTargets.put(token, ids.idOf(f));
        Http.json(ex, 201, perm);
    }

    private void copy(HttpExchange ex, File f, JsonObject body) throws IOException {
        File dir = f.getParentFile();
        JsonObject parentRef = body.has("parentReference") && body.get("parentReference").isJsonObject() ? body.getAsJsonObject("parentReference") : null;
        if (parentRef != null && (str(parentRef, "id") != null || str(parentRef, "path") != null)) {
            String pid = str(parentRef, "id");
            dir = pid != null ? byId(pid) : byPath(str(parentRef, "path").replaceFirst("^/drive/root:", ""));
            if (dir == null || !dir.isDirectory()) { error(ex, 404, "itemNotFound", "Item does not exist"); return; }
        }
        if (f.equals(root) || dir == null) { error(ex, 400, "invalidRequest", "Cannot copy the root"); return; }
        String name = str(body, "name");
        if (name == null) name = f.getName();
        String monitor = Long.toString(System.nanoTime(), 36) + monitors.size();
        JsonObject status = new JsonObject();
        File existing = Http.child(dir, name);
        if (existing != null || (dir.getAbsolutePath() + File.separator).startsWith(f.getAbsolutePath() + File.separator)) {
            status.addProperty("status", "failed");
            JsonObject err = new JsonObject();
            err.addProperty("code", existing != null ? "nameAlreadyExists" : "invalidRequest");
            err.addProperty("message", existing != null ? "Name already exists" : "Cannot copy a folder into itself");
            status.add("error", err);
        } else {
            File to = new File(dir, name);
            Http.copyTree(f, to);
            status.addProperty("status", "completed");
            status.addProperty("percentageComplete", 100);
            status.addProperty("resourceId", ids.idOf(to));
        }
        monitors.put(monitor, status);
        ex.getResponseHeaders().set("Location", server.baseUrl() + "onedrive-monitor/" + monitor);
        Http.send(ex, 202, null, null);
    }

    private void handleMonitor(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/onedrive-monitor/".length());
        JsonObject status;
        synchronized (this) { status = monitors.get(key); }
        if (status == null) error(ex, 404, "itemNotFound", "Item does not exist");
        else Http.json(ex, 200, status);
    }

    // ---- uploads ----

    private void createUploadSession(HttpExchange ex, String itemPath, JsonObject body) throws IOException {
        String clean = itemPath.replaceAll("/+$", "");
        int slash = clean.lastIndexOf('/');
        String name = clean.substring(slash + 1);
        if (badName(name)) { error(ex, 400, "invalidRequest", "Invalid name"); return; }
        File dir = root;
        for (String part : clean.substring(0, Math.max(slash, 0)).split("/")) {
            if (part.isEmpty()) continue;
            File next = Http.child(dir, part);
            if (next == null) {
                next = new File(dir, part);
                if (!next.mkdir()) throw new IllegalStateException("cannot create folder " + part);
            } else if (!next.isDirectory()) {
                error(ex, 409, "nameAlreadyExists", "Name already exists");
                return;
            }
            dir = next;
        }
        JsonObject itemArg = body.has("item") && body.get("item").isJsonObject() ? body.getAsJsonObject("item") : null;
        String behavior = str(itemArg, "@microsoft.graph.conflictBehavior");
        File existing = Http.child(dir, name);
        if (existing != null && (existing.isDirectory() || "fail".equals(behavior))) {
            error(ex, 409, "nameAlreadyExists", "Name already exists");
            return;
        }
        Session s = new Session();
        s.target = existing != null ? existing : new File(dir, name);
        s.behavior = behavior == null ? "replace" : behavior;
        s.temp = File.createTempFile("onedrive-upload", ".part");
        String sid = Long.toString(System.nanoTime(), 36) + sessions.size();
        sessions.put(sid, s);
        JsonObject o = new JsonObject();
        o.addProperty("uploadUrl", server.baseUrl() + "onedrive-up/" + sid);
        o.addProperty("expirationDateTime", Http.iso(System.currentTimeMillis() + 86400000L, true));
        JsonArray ranges = new JsonArray();
        ranges.add("0-");
        o.add("nextExpectedRanges", ranges);
        Http.json(ex, 200, o);
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        String sid = ex.getRequestURI().getPath().substring("/onedrive-up/".length());
        Session s;
        synchronized (this) { s = sessions.get(sid); }
        if (s == null) { error(ex, 404, "itemNotFound", "The upload session was not found"); return; }
        if (ex.getRequestMethod().equals("DELETE")) {
            synchronized (this) { sessions.remove(sid); }
            s.temp.delete();
            Http.send(ex, 204, null, null);
            return;
        }
        if (!ex.getRequestMethod().equals("PUT")) { error(ex, 405, "methodNotAllowed", "Method not allowed"); return; }
        byte[] data = Http.body(ex);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long start = 0, total = data.length;
        if (range != null) {
            Matcher m = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)").matcher(range.trim());
            if (!m.matches()) { error(ex, 400, "invalidRequest", "Invalid Content-Range"); return; }
            start = Long.parseLong(m.group(1));
            total = m.group(3).equals("*") ? -1 : Long.parseLong(m.group(3));
        }
        if (start != s.received) {
            error(ex, 416, "invalidRange", "The uploaded fragment does not start at the next expected range: " + s.received + "-");
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(s.temp, "rw")) {
            raf.seek(start);
            raf.write(data);
        }
        s.received += data.length;
        if (total < 0 || s.received < total) {
            JsonObject o = new JsonObject();
            o.addProperty("expirationDateTime", Http.iso(System.currentTimeMillis() + 86400000L, true));
            JsonArray ranges = new JsonArray();
            ranges.add(s.received + "-");
            o.add("nextExpectedRanges", ranges);
            Http.json(ex, 202, o);
            return;
        }
        synchronized (this) {
            sessions.remove(sid);
            File dir = s.target.getParentFile();
            File existing = Http.child(dir, s.target.getName());
            File to = s.target;
            if (existing != null && s.behavior.equals("rename")) to = new File(dir, Http.freeName(dir, s.target.getName(), "%s %d"));
            else if (existing != null && s.behavior.equals("fail")) { error(ex, 409, "nameAlreadyExists", "Name already exists"); return; }
            else if (existing != null) to = existing;
            boolean created = !to.exists();
            Files.move(s.temp.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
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
