package language;

/**
 * A selectable app language: its display-name string resource and its code.
 */
public class Language {
    private final int index;
    private final String code;

    public Language(int index, String code) {
        this.index = index;
        this.code = code;
    }

    public int getIndex() {
        return index;
    }

    public String getCode() {
        return code;
    }
}
