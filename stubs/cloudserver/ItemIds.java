// Stand-in helper for LocalCloudServer: the stable item ids that a cloud service keeps for each
// file or folder (they stay the same across rename and move), over one local folder.
package cloudserver;

import java.io.File;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class ItemIds {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> idToPath = new HashMap<>();
    private final Map<String, String> pathToId = new HashMap<>();
    private final String prefix;
    private final int length;

    ItemIds(String prefix, int length) {
        this.prefix = prefix;
        this.length = length;
    }

    synchronized String idOf(File f) {
        String path = f.getAbsolutePath();
        String id = pathToId.get(path);
        if (id == null) {
            StringBuilder sb = new StringBuilder(prefix);
            for (int i = 0; i < length; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            id = sb.toString();
            pathToId.put(path, id);
            idToPath.put(id, path);
        }
        return id;
    }

    /** The file with this id, or null if the id is unknown or its file is gone. */
    synchronized File fileOf(String id) {
        String path = idToPath.get(id);
        if (path == null) return null;
        File f = new File(path);
        return f.exists() ? f : null;
    }

    /** Keeps the ids of from and everything under it for their new place. */
    synchronized void moved(File from, File to) {
        String a = from.getAbsolutePath(), b = to.getAbsolutePath();
        Map<String, String> changed = new HashMap<>();
        for (Map.Entry<String, String> e : pathToId.entrySet()) {
            String p = e.getKey();
            if (p.equals(a)) changed.put(p, b);
            else if (p.startsWith(a + File.separator)) changed.put(p, b + p.substring(a.length()));
        }
        for (Map.Entry<String, String> e : changed.entrySet()) {
            String id = pathToId.remove(e.getKey());
            pathToId.put(e.getValue(), id);
            idToPath.put(id, e.getValue());
        }
    }

    synchronized void removed(File f) {
        String a = f.getAbsolutePath();
        pathToId.entrySet().removeIf(e -> {
            boolean gone = e.getKey().equals(a) || e.getKey().startsWith(a + File.separator);
            if (gone) idToPath.remove(e.getValue());
            return gone;
        });
    }
}
