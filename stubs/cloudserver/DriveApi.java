// Stand-in for the Google Drive API v3 service (www.googleapis.com/drive/v3 and its upload
// path): the files list/get/create/update/copy/delete/export calls, resumable uploads and
// permissions that the app makes through google-api-services-drive, working on a local folder.
// Files named *.gdoc, *.gsheet and *.gslides stand for Google Docs, Sheets and Slides; their
// bytes are the document in its Office form, which is what export returns.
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
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DriveApi {
    static final String FOLDER = "application/vnd.google-apps.folder";
    private static final String[][] NATIVE = {
            {".gdoc", "application/vnd.google-apps.document", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".gsheet", "application/vnd.google-apps.spreadsheet", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".gslides", "application/vnd.google-apps.presentation", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
    };

    private final File root;
    private final LocalCloudServer server;
    private final ItemIds ids = new ItemIds("1", 32);
    /** Drive allows several items of one name in a folder; the disk copy then has another name. */
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, String> mimeTypes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private static final class Session {
        JsonObject metadata;
        String fields;
        File temp;
        long total = -1;
        long received;
    }

    DriveApi(File root, LocalCloudServer server, HttpServer http) {
        this.root = root;
        this.server = server;
        http.createContext("/drive/v3/", this::handle);
        http.createContext("/upload/drive/v3/", this::handleUpload);
        http.createContext("/drive-content/", this::handleContent);
    }

    // ---- names, types, JSON ----

    private String name(File f) {
        String n = names.get(ids.idOf(f));
        if (n != null) return n;
        String[] t = nativeType(f);
        return t == null ? f.getName() : f.getName().substring(0, f.getName().length() - t[0].length());
    }

    private String mimeType(File f) {
        if (f.isDirectory()) return FOLDER;
        String[] t = nativeType(f);
        if (t != null) return t[1];
        String m = mimeTypes.get(ids.idOf(f));
        return m != null ? m : Http.mimeOf(name(f));
    }

    private String[] nativeType(File f) {
        for (String[] t : NATIVE) if (f.isFile() && f.getName().endsWith(t[0])) return t;
        return null;
    }

    private File byId(String id) {
        return "root".equals(id) ? root : ids.fileOf(id);
    }

    private JsonObject full(File f) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", ids.idOf(f));
        o.addProperty("name", name(f));
        o.addProperty("mimeType", mimeType(f));
        long created = f.lastModified();
        try {
            created = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis();
        } catch (IOException ignored) {
        }
        o.addProperty("createdTime", Http.iso(created, true));
        o.addProperty("modifiedTime", Http.iso(f.lastModified(), true));
        o.addProperty("webViewLink", server.baseUrl() + "drive-content/view/" + ids.idOf(f));
        if (f.isFile() && nativeType(f) == null) {
            o.addProperty("size", String.valueOf(f.length()));
            if (mimeType(f).startsWith("image/")) o.addProperty("thumbnailLink", server.baseUrl() + "drive-content/thumb/" + ids.idOf(f));
        }
        return o;
    }

    /** Parses a fields mask such as "files(id, name),nextPageToken" into a tree. */
    private static Map<String, Object> parseFields(String fields) {
        // A mask of "*" is parsed as a field literally named "*", which no object has, so it
        // selects nothing; Drive returns every field for "*".
        Map<String, Object> map = new LinkedHashMap<>();
        int depth = 0, start = 0;
        fields = fields + ",";
        for (int i = 0; i < fields.length(); i++) {
            char c = fields.charAt(i);
            if (c == '(') depth++;
            else if (c == ')') depth--;
            else if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                start = i + 1;
                if (part.isEmpty()) continue;
                int p = part.indexOf('(');
                if (p > 0 && part.endsWith(")")) map.put(part.substring(0, p).trim(), parseFields(part.substring(p + 1, part.length() - 1)));
                else map.put(part, null);
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static JsonElement filter(JsonElement e, Map<String, Object> spec) {
        if (spec == null) return e;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(filter(item, spec));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject in = e.getAsJsonObject(), out = new JsonObject();
        for (Map.Entry<String, Object> f : spec.entrySet()) {
            if (in.has(f.getKey())) out.add(f.getKey(), filter(in.get(f.getKey()), (Map<String, Object>) f.getValue()));
        }
        return out;
    }

    private void sendFile(HttpExchange ex, int code, File f, String fields) throws IOException {
        Http.json(ex, code, filter(full(f), parseFields(fields == null ? "kind,id,name,mimeType" : fields)));
    }

    private static void error(HttpExchange ex, int code, String reason, String message, String location) throws IOException {
        JsonObject item = new JsonObject();
        item.addProperty("domain", "global");
        item.addProperty("reason", reason);
        item.addProperty("message", message);
        if (location != null) {
            item.addProperty("locationType", location.equals("Authorization") ? "header" : "parameter");
            item.addProperty("location", location);
        }
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject err = new JsonObject();
        err.add("errors", errors);
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", err);
        Http.json(ex, code, o);
    }

    private static void notFound(HttpExchange ex, String id) throws IOException {
        error(ex, 404, "notFound", "File not found: " + id + ".", "fileId");
    }

    /** A place in dir for an item called name: that name on disk if free, else a numbered one. */
    private File place(File dir, String name) {
        String disk = name.replace('/', '_');
        if (disk.isEmpty() || disk.equals(".") || disk.equals("..")) disk = "Untitled";
        File f = new File(dir, disk);
        if (f.exists()) f = new File(dir, Http.freeName(dir, disk));
        return f;
    }

    /** Keeps name as f's Drive name when f's disk name is not diskName (the name it was given). */
    private void named(File f, String diskName, String name) {
        if (f.getName().equals(diskName)) names.remove(ids.idOf(f));
        else names.put(ids.idOf(f), name);
    }

    private boolean authorized(HttpExchange ex) throws IOException {
        if (LocalAccount.isValid(Http.bearer(ex))) return true;
        error(ex, 401, "authError", "Invalid Credentials", "Authorization");
        return false;
    }

    private static String method(HttpExchange ex) {
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        return override != null ? override.toUpperCase(Locale.ROOT) : ex.getRequestMethod();
    }

    // ---- /drive/v3/files ----

    private void handle(HttpExchange ex) throws IOException {
        if (!authorized(ex)) return;
        String method = method(ex);
        String[] p = ex.getRequestURI().getPath().substring("/drive/v3/".length()).split("/");
        Map<String, String> q = Http.query(ex);
        try {
            if (!p[0].equals("files")) { error(ex, 404, "notFound", "Not Found", null); return; }
            if (p.length == 1 && method.equals("GET")) { synchronized (this) { list(ex, q); } return; }
            if (p.length == 1 && method.equals("POST")) { synchronized (this) { create(ex, q, Http.jsonBody(ex)); } return; }
            if (p.length < 2) { error(ex, 405, "methodNotAllowed", "Method not allowed", null); return; }
            File f;
            synchronized (this) {
                f = byId(p[1]);
            }
            if (f == null) { notFound(ex, p[1]); return; }
            if (p.length == 2 && method.equals("GET")) {
                if ("media".equals(q.get("alt"))) media(ex, f);
                else synchronized (this) { sendFile(ex, 200, f, q.get("fields")); }
            } else if (p.length == 2 && method.equals("PATCH")) {
                synchronized (this) { update(ex, f, q, Http.jsonBody(ex)); }
            } else if (p.length == 2 && method.equals("DELETE")) {
                synchronized (this) { delete(ex, f); }
            } else if (p.length == 3 && p[2].equals("copy") && method.equals("POST")) {
                synchronized (this) { copy(ex, f, q, Http.jsonBody(ex)); }
            } else if (p.length == 3 && p[2].equals("export") && method.equals("GET")) {
                export(ex, f, q.get("mimeType"));
            } else if (p.length == 3 && p[2].equals("permissions") && method.equals("POST")) {
                synchronized (this) { permission(ex, f, Http.jsonBody(ex)); }
            } else {
                error(ex, 404, "notFound", "Not Found", null);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "badRequest", "Bad Request: " + e.getMessage(), null);
        }
    }

    private void list(HttpExchange ex, Map<String, String> q) throws IOException {
        String query = q.getOrDefault("q", "");
        File parent = null;
        Boolean trashed = null;
        // Only "'id' in parents" and "trashed = true|false" terms joined by "and" are understood;
        // any other term, such as a name or mimeType condition, gets 400 here, while Drive accepts
        // those.
        for (String term : query.trim().isEmpty() ? new String[0] : query.split("(?i)\\s+and\\s+")) {
            Matcher in = Pattern.compile("\\s*'([^']*)'\\s+in\\s+parents\\s*").matcher(term);
            Matcher tr = Pattern.compile("\\s*trashed\\s*=\\s*(true|false)\\s*").matcher(term);
            if (in.matches()) {
                parent = byId(in.group(1));
                if (parent == null || !parent.isDirectory()) { notFound(ex, in.group(1)); return; }
            } else if (tr.matches()) {
                trashed = Boolean.parseBoolean(tr.group(1));
            } else {
                error(ex, 400, "invalid", "Invalid Value", "q");
                return;
            }
        }
        List<File> found = new ArrayList<>();
        // trashed = true always gives an empty list, because this stub keeps no trash; Drive lists
        // the items in the trash.
        if (!Boolean.TRUE.equals(trashed)) {
            if (parent != null) {
                File[] kids = parent.listFiles();
                if (kids != null) found.addAll(Arrays.asList(kids));
            } else {
                collect(root, found);
            }
        }
        // Results are always sorted by name and any orderBy parameter is ignored, unlike Drive,
        // which honours it.
        found.sort(Comparator.comparing(this::name));
        int pageSize = Math.min(1000, Integer.parseInt(q.getOrDefault("pageSize", "100")));
        int from = Integer.parseInt(q.getOrDefault("pageToken", "0"));
        JsonArray files = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + pageSize); i++) files.add(full(found.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#fileList");
        o.addProperty("incompleteSearch", false);
        if (from + pageSize < found.size()) o.addProperty("nextPageToken", String.valueOf(from + pageSize));
        o.add("files", files);
        String fields = q.getOrDefault("fields", "kind,nextPageToken,incompleteSearch,files(kind,id,name,mimeType)");
        Http.json(ex, 200, filter(o, parseFields(fields)));
    }

    private void collect(File dir, List<File> out) {
        File[] kids = dir.listFiles();
        if (kids == null) return;
        for (File k : kids) {
            out.add(k);
            if (k.isDirectory()) collect(k, out);
        }
    }

    /** The single parent named by a parents list (default: root); null means the error was sent. */
    private File parentOf(HttpExchange ex, JsonObject meta) throws IOException {
        JsonElement parents = meta.get("parents");
        if (parents == null || parents.isJsonNull() || parents.getAsJsonArray().size() == 0) return root;
        if (parents.getAsJsonArray().size() > 1) {
            error(ex, 403, "cannotAddParent", "Increasing the number of parents is not allowed.", null);
            return null;
        }
        String pid = parents.getAsJsonArray().get(0).getAsString();
        File parent = byId(pid);
        if (parent == null || !parent.isDirectory()) { notFound(ex, pid); return null; }
        return parent;
    }

    private static String str(JsonObject o, String field, String dflt) {
        String v = Http.str(o, field);
        return v == null ? dflt : v;
    }

    private void create(HttpExchange ex, Map<String, String> q, JsonObject meta) throws IOException {
        File parent = parentOf(ex, meta);
        if (parent == null) return;
        String name = str(meta, "name", "Untitled");
        String mime = str(meta, "mimeType", "");
        File f = place(parent, name + nativeSuffix(mime));
        if (FOLDER.equals(mime)) {
            if (!f.mkdir()) throw new IllegalStateException("cannot create folder");
        } else {
            Files.write(f.toPath(), new byte[0]);
            if (!mime.isEmpty() && nativeSuffix(mime).isEmpty()) mimeTypes.put(ids.idOf(f), mime);
        }
        named(f, name + nativeSuffix(mime), name);
        sendFile(ex, 200, f, q.get("fields"));
    }

    private static String nativeSuffix(String mime) {
        for (String[] t : NATIVE) if (t[1].equals(mime)) return t[0];
        return "";
    }

    private void media(HttpExchange ex, File f) throws IOException {
        if (f.isDirectory() || nativeType(f) != null) {
            error(ex, 403, "fileNotDownloadable", "Only files with binary content can be downloaded. Use Export with Docs Editors files.", "alt");
            return;
        }
        Http.file(ex, f, mimeType(f));
    }

    private void export(HttpExchange ex, File f, String mime) throws IOException {
        String[] type = nativeType(f);
        if (type == null) {
            error(ex, 403, "fileNotExportable", "Export only supports Docs Editors files.", null);
            return;
        }
        // Only the Office form is offered for each native type; Drive also exports Docs Editors
        // files to PDF, plain text and other forms.
        if (!type[2].equals(mime)) {
            error(ex, 400, "badRequest", "The requested conversion is not supported.", "convertTo");
            return;
        }
        Http.file(ex, f, mime);
    }

    private void update(HttpExchange ex, File f, Map<String, String> q, JsonObject meta) throws IOException {
        if (f.equals(root)) { error(ex, 403, "insufficientFilePermissions", "The user does not have sufficient permissions for this file.", null); return; }
        File parent = f.getParentFile();
        // Only the name is applied; addParents and removeParents, which Drive uses to move items,
        // are ignored, so an item never changes folder here.
        String name = str(meta, "name", name(f));
        String[] type = nativeType(f);
        String wanted = name + (type == null ? "" : type[0]);
        if (!wanted.equals(f.getName())) {
            File to = new File(parent, wanted.replace('/', '_'));
            if (to.exists() && !to.equals(f)) to = place(parent, wanted);
            Files.move(f.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE);
            ids.moved(f, to);
            f = to;
        }
        named(f, wanted, name);
        f.setLastModified(System.currentTimeMillis());
        sendFile(ex, 200, f, q.get("fields"));
    }

    private void delete(HttpExchange ex, File f) throws IOException {
        if (f.equals(root)) { error(ex, 403, "insufficientFilePermissions", "The user does not have sufficient permissions for this file.", null); return; }
        Http.deleteTree(f);
        ids.removed(f);
        Http.send(ex, 204, null, null);
    }

    private void copy(HttpExchange ex, File f, Map<String, String> q, JsonObject meta) throws IOException {
        if (f.isDirectory()) {
            error(ex, 403, "cannotCopyFile", "This file cannot be copied by the user.", null);
            return;
        }
        File parent = meta.has("parents") ? parentOf(ex, meta) : f.getParentFile();
        if (parent == null) return;
        String[] type = nativeType(f);
        String name = str(meta, "name", "Copy of " + name(f));
        String wanted = name + (type == null ? "" : type[0]);
        File to = place(parent, wanted);
        Http.copyTree(f, to);
        named(to, wanted, name);
        String mime = mimeTypes.get(ids.idOf(f));
        if (mime != null) mimeTypes.put(ids.idOf(to), mime);
        sendFile(ex, 200, to, q.get("fields"));
    }

    private void permission(HttpExchange ex, File f, JsonObject body) throws IOException {
        String type = str(body, "type", null), role = str(body, "role", null);
        if (type == null || role == null) { error(ex, 400, "required", "Required", type == null ? "permission.type" : "permission.role"); return; }
        // The permission is not stored and the file's sharing is unchanged; the request is only
        // echoed back, whereas Drive records it.
        JsonObject perm = new JsonObject();
        perm.addProperty("kind", "drive#permission");
        perm.addProperty("id", type.equals("anyone") ? "anyoneWithLink" : type);
        perm.addProperty("type", type);
        perm.addProperty("role", role);
        Http.json(ex, 200, perm);
    }

    // ---- /upload/drive/v3/files (resumable) ----

    private void handleUpload(HttpExchange ex) throws IOException {
        if (!authorized(ex)) return;
        Map<String, String> q = Http.query(ex);
        String method = method(ex);
        // Only resumable uploads are handled; multipart and media upload types, which Drive also
        // accepts, get 400 here.
        if (!"resumable".equals(q.get("uploadType"))) {
            error(ex, 400, "badRequest", "Unsupported upload type: " + q.get("uploadType"), "uploadType");
            return;
        }
        String sid = q.get("upload_id");
        // The request path is never read, so a PATCH that would replace an existing file's content
        // on Drive finds no session here and gets 404.
        if (sid == null && method.equals("POST")) {
            Session s = new Session();
            s.metadata = Http.jsonBody(ex);
            s.fields = q.get("fields");
            String len = ex.getRequestHeaders().getFirst("X-Upload-Content-Length");
            if (len != null) s.total = Long.parseLong(len);
            String type = ex.getRequestHeaders().getFirst("X-Upload-Content-Type");
            if (type != null && !type.isEmpty() && !s.metadata.has("mimeType")) s.metadata.addProperty("mimeType", type);
            synchronized (this) {
                if (parentOf(ex, s.metadata) == null) return;
                sid = Http.newKey(sessions);
                s.temp = File.createTempFile("drive-upload", ".part");
                sessions.put(sid, s);
            }
            ex.getResponseHeaders().set("Location", server.baseUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + sid);
            Http.send(ex, 200, null, null);
            return;
        }
        Session s;
        synchronized (this) {
            s = sid == null ? null : sessions.get(sid);
        }
        if (s == null) { error(ex, 404, "notFound", "Upload session not found.", null); return; }
        if (!method.equals("PUT")) { error(ex, 405, "methodNotAllowed", "Method not allowed", null); return; }
        byte[] data = Http.body(ex);
        String range = ex.getRequestHeaders().getFirst("Content-Range");
        long start = s.received;
        if (range != null) {
            Matcher m = Pattern.compile("bytes (\\*|(\\d+)-(\\d+))/(\\*|\\d+)").matcher(range.trim());
            if (!m.matches()) { error(ex, 400, "badContentRange", "Invalid Content-Range", null); return; }
            if (!m.group(4).equals("*")) s.total = Long.parseLong(m.group(4));
            if (m.group(2) != null) start = Long.parseLong(m.group(2));
        } else {
            s.total = s.received + data.length;
        }
        if (start == s.received && data.length > 0) {
            try (RandomAccessFile raf = new RandomAccessFile(s.temp, "rw")) {
                raf.seek(start);
                raf.write(data);
            }
            s.received += data.length;
        }
        if (s.total < 0 || s.received < s.total) {
            if (s.received > 0) ex.getResponseHeaders().set("Range", "bytes=0-" + (s.received - 1));
            Http.send(ex, 308, null, null);
            return;
        }
        synchronized (this) {
            sessions.remove(sid);
            File parent = parentOf(ex, s.metadata);
            if (parent == null) return;
            String name = str(s.metadata, "name", "Untitled");
            String mime = str(s.metadata, "mimeType", "");
            File f = place(parent, name);
            Files.move(s.temp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            named(f, name, name);
            if (!mime.isEmpty()) mimeTypes.put(ids.idOf(f), mime);
            sendFile(ex, 200, f, s.fields);
        }
    }

    // ---- links handed out in file metadata ----

    private void handleContent(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        File f;
        synchronized (this) {
            f = p.length > 3 ? byId(p[3]) : null;
        }
        if (f == null || f.isDirectory()) { Http.text(ex, 404, "Not Found"); return; }
        if (p[2].equals("thumb")) {
            byte[] jpeg = Http.thumbnail(f, 220, 220, "jpeg");
            if (jpeg == null) Http.text(ex, 404, "Not Found");
            else Http.send(ex, 200, "image/jpeg", jpeg);
        } else {
            Http.file(ex, f, mimeType(f));
        }
    }
}
