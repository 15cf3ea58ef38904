package event;

/** Posted when the user cancels the running cloud transfer from its notification. */
public class CancelTransferEvent {
}
