package com.welnetix.fileguanlijh;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;

/** Ends what one Application instance started, as a process exit would, between tests. */
final class TestApp {
    static void reset(FileManagerApp app) {
        if (EventBus.getDefault().isRegistered(app)) {
            EventBus.getDefault().unregister(app);
        }
        GlobalContext.INSTANCE.stopKoin();
    }
}
