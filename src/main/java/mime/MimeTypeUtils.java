package mime;

import com.welnetix.fileguanlijh.R;

/**
 * Kinds of the cloud services' own MIME types (Drive folders and Google Docs/Sheets/Slides): a
 * kind label and its icon. Any other MIME type gives "" and is shown by its file name instead.
 */
public class MimeTypeUtils {
    public static String getFileType(String mimeType) {
        if (mimeType == null) return "";
        switch (mimeType) {
            case "application/vnd.google-apps.folder":
                return "folder";
            case "application/vnd.google-apps.document":
                return "word";
            case "application/vnd.google-apps.spreadsheet":
                return "excel";
            case "application/vnd.google-apps.presentation":
                return "powerpoint";
            default:
                return "";
        }
    }

    public static int getIconResource(String mimeType) {
        switch (getFileType(mimeType)) {
            case "folder":
                return R.drawable.ic_folder;
            case "word":
                return R.drawable.ic_type_word;
            case "excel":
                return R.drawable.ic_type_excel;
            case "powerpoint":
                return R.drawable.ic_type_powerpoint;
            default:
                return R.drawable.placeholder_file;
        }
    }
}
