/*
 * Request body that carries only the new name for a rename.
 */
package request;

public class RenameRequest {
    public String name;

    public RenameRequest(String name) {
        this.name = name;
    }
}
