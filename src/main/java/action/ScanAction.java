package action;

/** A file was written (e.g. a cloud download finished): the receiver has it media-scanned. */
public class ScanAction {
    public String path;

    public ScanAction(String path) {
        this.path = path;
    }
}
