/*
 * Holds the error callback, which receives a failure message as a string.
 */
package response;

public class ApiCallbacks {
    public interface ErrorCallback {
        void onError(String message);
    }
}
