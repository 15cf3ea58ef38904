package action;

/** A request to open a file: the home screen opens it. */
public class OpenAction {
    public String path;

    public OpenAction(String path) {
        this.path = path;
    }
}
