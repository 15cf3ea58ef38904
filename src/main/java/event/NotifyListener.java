package event;

/** Receives the action objects posted on {@link EventBus#post(Object)}. */
public interface NotifyListener {
    void notifyAction(Object action);
}
