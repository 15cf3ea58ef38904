package event;

/** The default onEvent body: a receiver ignores the events it does not handle. */
public final class EventReceiverDefaults {

    private EventReceiverDefaults() {
    }

    public static void onEvent(EventReceiver receiver, ActionEvent.ActionEventType type, Object data) {
    }
}
