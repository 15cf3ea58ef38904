package request;

/**
 * An anonymous view-only link.
 */
public class ShareLinkRequest {
    public String type = "view";
    public String scope = "anonymous";
}
