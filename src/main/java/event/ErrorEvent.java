package event;

/** A message for the user, posted on the app bus (greenrobot EventBus.getDefault()). */
public class ErrorEvent {
    public final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }
}
