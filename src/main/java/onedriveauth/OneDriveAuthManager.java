/*
 * Keeps one process-wide holder of the latest MSAL sign-in result and hands out its access token.
 * The token is null before setAuthenticationResult runs and after clear, so callers must handle
 * null.
 */
package onedriveauth;

import com.microsoft.identity.client.IAuthenticationResult;

/**
 * Holds the MSAL sign-in result for OneDrive; ApiClient reads its access token for every request.
 */
public class OneDriveAuthManager {
    private static OneDriveAuthManager instance;
    private IAuthenticationResult authenticationResult;

    /**
     * Synchronized so two threads cannot create separate instances.
     */
    public static synchronized OneDriveAuthManager getInstance() {
        if (instance == null) instance = new OneDriveAuthManager();
        return instance;
    }

    public void setAuthenticationResult(IAuthenticationResult authenticationResult) {
        this.authenticationResult = authenticationResult;
    }

    public String getAccessToken() {
        return authenticationResult == null ? null : authenticationResult.getAccessToken();
    }

    public void clear() {
        authenticationResult = null;
    }
}
