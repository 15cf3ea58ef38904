package app.model;

/**
 * A Home quick-access tile or storage category: its name string resource (id), colour, size in
 * bytes and icon; stored as JSON in the quick-access setting.
 */
public class QuickAccessItem {
    private int id;
    private int colorRes;
    private long size;
    private int iconRes;
    private boolean isFixed;
    private boolean isSelected;

    public QuickAccessItem(int id, int colorRes, long size, int iconRes) {
        this(id, colorRes, size, iconRes, false, false);
    }

    public QuickAccessItem(int id, int colorRes, long size, int iconRes, boolean isFixed, boolean isSelected) {
        this.id = id;
        this.colorRes = colorRes;
        this.size = size;
        this.iconRes = iconRes;
        this.isFixed = isFixed;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public int getColorRes() {
        return colorRes;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
