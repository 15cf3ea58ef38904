/*
 * Reads link.webUrl from a share-link response; getLink returns null when the body has no link.
 */
package response;

public class ShareLinkResponse {
    private Link link;

    public Link getLink() {
        return link;
    }

    public static class Link {
        private String webUrl;

        public String getWebUrl() {
            return webUrl;
        }
    }
}
