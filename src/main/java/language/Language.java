package language;

/**
 * A selectable app language: its display-name string resource and its code.
 */
public class Language {
    private final int nameRes;
    private final String code;

    public Language(int nameRes, String code) {
        this.nameRes = nameRes;
        this.code = code;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getCode() {
        return code;
    }
}
