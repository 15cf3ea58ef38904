package event;

import java.util.List;

/**
 * An app-wide event: a type and its data, posted on {@link EventBus}. Screens receive it in
 * onEvent(type, data).
 */
public class ActionEvent {

    public enum ActionEventType {
        /** The sort order changed; lists reload. */
        SORT_BY_ALL,
        /** The advanced display settings changed; lists redraw. */
        NOTIFY_UPDATE_ADVANCE_SETTING,
        /** A file type was added to the type tabs. */
        ADDED_FILE_TYPE,
        /** Search mode toggled; data is a Boolean, true when the query is empty. */
        SEARCH_HOME,
        /** The quick-access list changed; data is the new list. */
        UPDATE_QUICK_ACCESS,
        /** Quick-access sizes to fetch again; data is a List of category name ids. */
        FETCH_QUICK_ACCESS,
        /** Files changed on storage; data is the changed files or null. */
        NOTIFY_UPDATE_ALL_FILE
    }

    public final ActionEventType type;
    public final Object data;

    public ActionEvent(ActionEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static void post(ActionEventType type, Object data) {
        EventBus.getInstance().post(new ActionEvent(type, data));
    }

    /** Asks the quick-access sizes of these categories (name ids) to be fetched again. */
    public static void post(List<Integer> categoryNameRes) {
        post(ActionEventType.FETCH_QUICK_ACCESS, categoryNameRes);
    }

    public static void postRefresh() {
        post(ActionEventType.ADDED_FILE_TYPE, null);
    }

    public static void notifyChanged(Object files) {
        post(ActionEventType.NOTIFY_UPDATE_ALL_FILE, files);
    }

    public static void setEmptyState(boolean isEmpty) {
        post(ActionEventType.SEARCH_HOME, isEmpty);
    }
}
