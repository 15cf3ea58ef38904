package com.welnetix.fileguanlijh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ui.base.BaseFileActivity;
import layout.CircularProgressBinding;
import sharedprefs.SharedPreferencesUtil;

/** Ends what one Application instance started, as a process exit would, between tests. */
public final class TestApp {
    /** A bare screen on BaseFileActivity, for the file operations it holds. */
    public static class HostActivity extends BaseFileActivity<CircularProgressBinding> {
        @Override
        public CircularProgressBinding inflateBinding() {
            return CircularProgressBinding.inflate(LayoutInflater.from(this));
        }

        @Override
        public void initView() {
        }
    }

    /** Runs the main thread, its clock a second on each turn, until done or about 3 s have passed. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(10);
        }
    }

    /** Waits in real time, which the rows' rapid-click windows and background work run on. */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a button, then the item of the popup menu it shows. */
    static void tapMenuItem(View button, int itemId) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, itemId);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A later launch: consent given earlier, the app starts afresh. */
    static void restart(FileManagerApp app) {
        reset(app);
        SharedPreferencesUtil.put(app, "first_open", false);
        SharedPreferencesUtil.put(app, "first_open2", true);
        app.onCreate();
    }

    public static void reset(Application app) {
        if (EventBus.getDefault().isRegistered(app)) {
            EventBus.getDefault().unregister(app);
        }
        GlobalContext.INSTANCE.stopKoin();
        try {
            // FileProvider keeps the folders of the first process's storage in a static cache.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // AndroidViewModelFactory keeps the first Application it saw.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
