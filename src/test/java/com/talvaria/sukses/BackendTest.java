package com.talvaria.sukses;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that run the app against the backend stand-in, started afresh per test. */
public abstract class BackendTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        online(true);
        ApiService.profil = null;
        ApiService.email = null;
        ApiService.password = null;
    }

    /** Points the app at the backend, or (false) at a port of this machine where nothing answers. */
    protected static void online(boolean on) {
        System.setProperty("sukses.server", "http://127.0.0.1:" + (on ? backend.port() : 1));
    }

    @After
    public void stopBackend() {
        System.clearProperty("sukses.server");
        backend.stop();
    }

    /** Signs in the backend's profile with this id, as the app keeps its signed-in user. */
    protected static void signInAs(String id) throws Exception {
        for (Map<String, Object> row : backend.rows("profil")) {
            if (id.equals(row.get("id"))) {
                ApiService.profil = (Profil) DataWrapper.jsonObjectToObject(new JSONObject(row), Profil.class);
                ApiService.email = (String) row.get("email");
                ApiService.password = (String) row.get("password");
            }
        }
    }

    /** Sends a body to the backend as the app does, for rows that other users of the app made. */
    protected static void send(String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sukses.server") + "/test/index.php/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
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
     * Picks the label through the spinner's search dialog. Robolectric reports a selection twice,
     * so settle() lets the answers of both region requests land before and after.
     */
    protected static void pick(Spinner spinner, String label) throws Exception {
        settle();
        spinner.performClick();
        ViewGroup content = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((TextView) content.getChildAt(0)).setText(label);
        ((ListView) content.getChildAt(1)).performItemClick(null, 0, 0);
        settle();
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
