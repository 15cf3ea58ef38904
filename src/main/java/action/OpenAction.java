package action;

/** A request to open a file: the home screen opens it. */
public class OpenAction {
    public String path;
}
