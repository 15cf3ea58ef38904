// Stand-in for the cloud services' account and token issuer: the one local account that the
// sign-in stand-ins sign in as, and the access tokens they hand out and LocalCloudServer accepts.
package cloudserver;

import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalAccount {
    public static final String EMAIL = "local@localhost";

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();

    private LocalAccount() {
    }

    /** A new access token that the local server accepts until it is revoked. */
    public static String issueToken(String service) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder("local-" + service + "-");
        for (byte b : bytes) sb.append(String.format("%02x", b));
        String token = sb.toString();
        tokens.add(token);
        return token;
    }

    public static boolean isValid(String token) {
        return token != null && tokens.contains(token);
    }

    public static void revoke(String token) {
        if (token != null) tokens.remove(token);
    }
}
