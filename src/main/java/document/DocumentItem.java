package document;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.anggrayudi.storage.file.DocumentFileUtils;

import java.io.File;

/** A file the storage library reported after a move or copy, as a plain File and its name. */
public class DocumentItem {

    private final File file;
    private final String name;

    public DocumentItem(DocumentFile documentFile, Context context) {
        File raw = DocumentFileUtils.toRawFile(documentFile, context);
        this.file = raw != null ? raw : new File(documentFile.getUri().getPath());
        this.name = documentFile.getName();
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }
}
