package com.talvaria.sukses;

import android.os.Looper;

import com.talvaria.sukses.util.ApiService;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that run the app against the backend stand-in, started afresh per test. */
public abstract class BackendTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("sukses.server", "http://127.0.0.1:" + backend.port());
        ApiService.profil = null;
        ApiService.email = null;
        ApiService.password = null;
    }

    @After
    public void stopBackend() {
        System.clearProperty("sukses.server");
        backend.stop();
    }

    /** Lets the main looper run, as the answers of the backend arrive, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * Lets the main looper and the network run until the backend has answered no new request for
     * 20 rounds, so that the answers of all requests the app sent have arrived.
     */
    protected static void settle() throws Exception {
        for (int quiet = 0, seen = -1, i = 0; quiet < 20 && i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(25);
            quiet = backend.answered() == seen ? quiet + 1 : 0;
            seen = backend.answered();
        }
    }
}
