package listener;

/** A confirmed choice with nothing to pass (e.g. OK in BaseDialogActivity.showPopupRequest). */
public interface ClickListener {
    void onListener();
}
