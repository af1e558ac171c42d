package com.zalvovel.mifeng;

import static org.junit.Assert.fail;

import com.zalvovel.mifeng.db.DatabaseHelper;
import com.zalvovel.mifeng.fn_usercenter.account.UserStatusManager;
import com.zalvovel.mifeng.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in for each test, points the app at it, and clears the app's
 * singletons that would otherwise carry one test's user and database into the next.
 */
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty("mifeng.server", server.base());
        clearStatic(DatabaseHelper.class, "helper");
        clearStatic(UserStatusManager.class, "instance");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while Volley works in the background. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
