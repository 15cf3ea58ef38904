package app.media;

import android.widget.ImageView;

import com.welnetix.fileguanlijh.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The file-type table: each category with the extensions of MediaStoreQuery's selections.
 */
public class ApkChecker {
    private static final Map<String, List<String>> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("image", Arrays.asList("jpg", "jpeg", "png", "webp", "tiff", "bmp", "heic"));
        CATEGORIES.put("video", Arrays.asList("webm", "mkv", "flv", "vob", "drc", "gif", "gifv", "mng", "avi", "mov", "qt", "yuv", "wmv", "rm", "rmvb", "viv", "asf", "amv", "m4v", "mp4", "svi", "3gp", "3g2", "mxf", "roq", "nsv", "f4v", "f4p", "f4a", "f4b", "mpg", "mpeg", "m2v", "mp2", "mpe", "mpv"));
        CATEGORIES.put("audio", Arrays.asList("aa", "aac", "aax", "act", "aiff", "alac", "amr", "ape", "au", "awb", "dss", "dvf", "flac", "gsm", "iklax", "ivs", "m4a", "m4b", "m4p", "mmf", "mp3", "mpc", "msv", "nmf", "opus", "raw", "rf64", "sln", "tta", "voc", "vox", "wav", "wma", "wv", "8svx", "cda", "m4r", "ogg"));
        CATEGORIES.put("word", Arrays.asList("doc", "docx", "dot", "dotx", "dotm"));
        CATEGORIES.put("excel", Arrays.asList("csv", "xlsx", "xls", "xlt", "xlsm", "xltm", "xltx"));
        CATEGORIES.put("powerpoint", Arrays.asList("pot", "pptm", "potx", "potm", "ppt", "pptx"));
        CATEGORIES.put("pdf", Arrays.asList("pdf"));
        CATEGORIES.put("text", Arrays.asList("txt"));
        CATEGORIES.put("html", Arrays.asList("html"));
        CATEGORIES.put("zip", Arrays.asList("zip", "rar", "rar4"));
        CATEGORIES.put("apk", Arrays.asList("apk", "abb", "xapk"));
    }

    /** The category of an extension, a name or a path ("other" when none matches). */
    public static String getCategory(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (Map.Entry<String, List<String>> entry : CATEGORIES.entrySet()) {
            if (entry.getValue().contains(ext)) {
                return entry.getKey();
            }
        }
        return "other";
    }

    /** The extension of a name or path, lower-cased, without the dot ("" when it has none). */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isApk(String name) {
        return getCategory(name).equals("apk");
    }

    public static boolean isImage(String name) {
        return getCategory(name).equals("image");
    }

    public static boolean isVideo(String name) {
        return getCategory(name).equals("video");
    }

    /** Word, Excel, PowerPoint, PDF and text files: MediaStoreQuery's "all document" list. */
    public static boolean isDocumentFile(String name) {
        return Arrays.asList("word", "excel", "powerpoint", "pdf", "text").contains(getCategory(name));
    }

    /** A file of a type the MediaStore queries list, so the media scanner should index it. */
    public static boolean isFileNeedScan(String path) {
        return !getCategory(path).equals("other");
    }

    /** Shows the type icon of a file in the view. */
    public static void loadIcon(ImageView view, String path) {
        switch (getCategory(path)) {
            case "image": view.setImageResource(R.drawable.ic_icon_gallery); break;
            case "video": view.setImageResource(R.drawable.ic_icon_video); break;
            case "audio": view.setImageResource(R.drawable.ic_icon_music); break;
            case "zip": view.setImageResource(R.drawable.ic_zip_folder); break;
            case "apk": view.setImageResource(R.drawable.ic_icon_apk); break;
            case "other": view.setImageResource(R.drawable.ic_item_placeholder); break;
            default: view.setImageResource(R.drawable.ic_icon_documents);
        }
    }
}
