/*
 * Harness shared by the tests: one SdkServer per JVM, whose urls reach the SDK through system
 * properties, and helpers that build a host activity, run create or fast login and block until the
 * callback comes. Callbacks are posted to Robolectric's main looper, so every wait goes through
 * await, which idles that looper in a loop. server() must run before the SDK reads its urls, which
 * is why connect calls it first.
 */
package vn.sytavo.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;
import vn.sytavo.gamesdk.MYGMobileSdk;
import vn.sytavo.gamesdk.callback.FastLoginFinished;
import vn.sytavo.gamesdk.callback.MYGConnectFinished;
import vn.sytavo.gamesdk.config.MobileSdkConfig;
import vn.sytavo.gamesdk.result.SdkResult;
import vn.sytavo.network.entities.graph.UserSession;

/**
 * Test harness: the replacement server, a host activity, and the SDK started and logged in
 * against them.
 */
public class TestServer {

    /**
     * Created on first use and never stopped, so flags such as setMobileDown stay set for later
     * tests unless reset.
     */
    private static SdkServer server;

    /** Starts the server once, on a free loopback port, and points the SDK's base urls at it. */
    public static synchronized SdkServer server() {
        if (server == null) {
            server = SdkServer.start(0);
            // Set only on the first call; both urls point at the same server, under the mobile/
            // and backup/ paths.
            System.setProperty("vn.sytavo.mobile.url", server.baseUrl() + "mobile/");
            System.setProperty("vn.sytavo.backup.url", server.baseUrl() + "backup/");
        }
        return server;
    }

    /** Runs the main looper until cond holds; fails after about 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task queued on the main looper, where the callbacks arrive; without it a
            // posted callback would never run.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            // Checked after the condition, so a condition met on the last pass still succeeds.
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Drops the SDK's shared instance (its config, tracker, widget), as a new process starts without it. */
    public static void newProcess() throws ReflectiveOperationException {
        Field instance = MYGMobileSdk.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Both nulls: there is no receiver because the field is static, and the second is the new
        // value.
        instance.set(null, null);
    }

    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    public static MobileSdkConfig config(String clientId) {
        MobileSdkConfig config = new MobileSdkConfig();
        config.setClientId(clientId);
        // A placeholder secret; the tests check that the server's config replaced it.
        config.setClientSecret("YOUR_CLIENT_SECRET");
        return config;
    }

    /** MYGMobileSdk.create against the server; returns once it reported onSuccess. */
    public static void connect(FragmentActivity a) {
        server();
        // null means no callback yet; true or false tells onSuccess from onFailure.
        AtomicReference<Boolean> result = new AtomicReference<>();
        MYGMobileSdk.getInstance().create(a, config("YOUR_CLIENT_ID"), new MYGConnectFinished() {
            @Override
            public void onSuccess() {
                result.set(true);
            }

            @Override
            public void onFailure() {
                result.set(false);
            }
        });
        await(() -> result.get() != null);
        // An onFailure also ends the wait, and this then fails the test instead of timing out.
        assertEquals("create reported onSuccess", true, result.get());
    }

    /** Logs in by device id (after connect) and returns the session. */
    public static UserSession fastLogin(FragmentActivity a) {
        AtomicReference<UserSession> session = new AtomicReference<>();
        AtomicReference<SdkResult> error = new AtomicReference<>();
        MYGMobileSdk.getInstance().doFastLogin(a, new FastLoginFinished() {
            @Override
            public void onSuccess(UserSession userSession) {
                session.set(userSession);
            }

            @Override
            public void onFailure(SdkResult sdkResult) {
                error.set(sdkResult);
            }
        });
        await(() -> session.get() != null || error.get() != null);
        if (error.get() != null) fail("fast login failed: " + error.get().getMessage());
        return session.get();
    }
}
