package event;

import io.reactivex.rxjava3.functions.Consumer;

/** The bus observer that hands each ActionEvent to a receiver. */
public class EventForwarder implements Consumer<ActionEvent> {

    private final EventReceiver receiver;

    public EventForwarder(EventReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void accept(ActionEvent event) {
        receiver.onEvent(event.type, event.data);
    }
}
