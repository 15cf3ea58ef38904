package event;

/** Receives the ActionEvents of {@link EventBus}; screens override onEvent. */
public interface EventReceiver {
    void onEvent(ActionEvent.ActionEventType type, Object data);
}
