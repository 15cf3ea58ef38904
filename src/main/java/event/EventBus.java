/*
 * Routes two kinds of events through one singleton. ActionEvents go into a serialized
 * PublishSubject, whose subscribers receive them on the main thread. Any other object is delivered
 * on the main thread to each registered NotifyListener.
 */
package event;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus. ActionEvents go to Rx subscribers; any other action object goes to
 * the registered NotifyListeners. Both are delivered on the main thread.
 */
public class EventBus {

    private static EventBus instance;

    /**
     * toSerialized lets several threads call post at once; a PublishSubject gives subscribers only
     * the events posted after they subscribe.
     */
    private final Subject<ActionEvent> events = PublishSubject.<ActionEvent>create().toSerialized();
    /**
     * Copy-on-write lets a listener unregister during delivery, because the loop runs over a
     * snapshot of the list.
     */
    private final List<NotifyListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public Disposable subscribe(Consumer<ActionEvent> observer) {
        return events.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void post(ActionEvent event) {
        events.onNext(event);
    }

    public void register(NotifyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(NotifyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Overloads are chosen by static type, so an ActionEvent held as an Object comes here, to the
     * listeners, and not to the Rx subscribers.
     */
    public void post(Object action) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (NotifyListener listener : listeners) {
                listener.notifyAction(action);
            }
        });
    }
}
