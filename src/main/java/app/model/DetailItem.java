/*
 * A FileEntry subtype with its own CREATOR, so unparcelling yields a DetailItem while reusing
 * FileEntry's field order for both writing and reading.
 */
package app.model;

import android.os.Parcel;

/** A document row (files by extension); same fields as FileEntry. */
public class DetailItem extends FileEntry {
    public DetailItem(int id, String displayName, String path, String mimeType, Long date, Long size) {
        super(id, displayName, path, mimeType, date, size);
    }

    protected DetailItem(Parcel in) {
        super(in);
    }

    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        public DetailItem createFromParcel(Parcel in) { return new DetailItem(in); }
        public DetailItem[] newArray(int size) { return new DetailItem[size]; }
    };
}
