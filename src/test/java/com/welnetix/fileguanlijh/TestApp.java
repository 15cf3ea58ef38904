package com.welnetix.fileguanlijh;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;

import java.lang.reflect.Field;
import java.util.Map;

/** Ends what one Application instance started, as a process exit would, between tests. */
final class TestApp {
    static void reset(FileManagerApp app) {
        if (EventBus.getDefault().isRegistered(app)) {
            EventBus.getDefault().unregister(app);
        }
        GlobalContext.INSTANCE.stopKoin();
        try {
            // FileProvider keeps the folders of the first process's storage in a static cache.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
