/*
 * Runs the sign-in, registration and password-reset screens against the local test backend started
 * by BackendTest. Each test checks which activity a flow opens next, what the shared ApiService
 * state holds, and what the backend stored or mailed. Helpers seed preferences, advance the main
 * looper, and poll with waitFor until the app's asynchronous network answers arrive. Calling
 * online(false) points the app at a port where nothing answers, which separates a server that
 * rejects the request from one that cannot be reached.
 */
package com.talvaria.sukses;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.talvaria.sukses.util.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BackendTest {

    /**
     * Polls until the activity has started another one and returns that class name. The
     * one-element array lets the lambda keep the intent, because a lambda cannot assign a local
     * variable.
     */
    private static String startedBy(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        // Each call takes the intent off Robolectric's queue, so the first non-null result is kept
        // in the array.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static String splashWith(String email, String password) throws Exception {
        // commit writes synchronously, so the splash reads these credentials when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("email", email).putString("password", password).commit();
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Advances past the splash delay, which AppStartTest pins between 2.9 and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return startedBy(splash);
    }

    @Test
    public void splashSignsInWithStoredCredentials() throws Exception {
        // Valid stored credentials lead straight to the main screen and load the seeded profile
        // into ApiService.profil.
        assertEquals(MainActivity.class.getName(), splashWith("relawan@sukses.test", "rahasia"));
        assertEquals("Rina Marlina", ApiService.profil.getNama_lengkap());
    }

    @Test
    public void splashSendsRejectedCredentialsToRegistrationAndUnreachedServerToLogin() throws Exception {
        // A wrong password still gets an answer from the server and leads to registration, while
        // no answer at all leads to the login screen.
        assertEquals(PendaftaranActivity.class.getName(), splashWith("relawan@sukses.test", "salah"));
        online(false);
        assertEquals(LoginActivity.class.getName(), splashWith("relawan@sukses.test", "rahasia"));
    }

    @Test
    public void introDoneOpensRegistration() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        // Steps forward five times and idles after each tap so the page change settles before done
        // is pressed.
        for (int i = 0; i < 5; i++) {
            intro.findViewById(com.github.paolorotolo.appintro.R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(PendaftaranActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensMainWithProfileInDrawerHeader() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.email.setText("relawan@sukses.test");
        login.password.setText("rahasia");
        login.login.performClick();

        // Robolectric does not launch the started intent, so the main screen is built by hand to
        // check its drawer.
        assertEquals(MainActivity.class.getName(), startedBy(login));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = MainActivity.navigationView.getHeaderView(0);
        assertEquals("Rina Marlina", ((TextView) header.findViewById(R.id.tv_nav_name)).getText().toString());
        // The status is wrapped as "Status (...)", the same format ScheduledService writes when it
        // refreshes the header.
        assertEquals("Status (Aktif)", ((TextView) header.findViewById(R.id.tv_nav_email)).getText().toString());
        assertEquals("relawan@sukses.test", ApiService.email);
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginWithWrongPasswordShowsWarningAndFailedLoginCanBeTriedAgain() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.email.setText("relawan@sukses.test");
        login.password.setText("salah");
        login.login.performClick();

        // A rejected login keeps the screen open, shows the warning, and leaves the button usable.
        waitFor(() -> login.warning.getVisibility() == View.VISIBLE);
        assertTrue(login.login.isEnabled());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        online(false);
        login.login.performClick();
        // The button is disabled while the request is in flight and enabled again once the
        // unreachable server makes it fail.
        assertFalse(login.login.isEnabled());
        waitFor(login.login::isEnabled);
    }

    private PendaftaranActivity registration(String account) {
        Application app = RuntimeEnvironment.getApplication();
        // The email spinner is filled from device accounts, so the test grants GET_ACCOUNTS and
        // adds one Google account.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
        PendaftaranActivity activity = Robolectric.buildActivity(PendaftaranActivity.class).setup().get();
        activity.mNama.setText("Dewi Lestari");
        activity.mHp.setText("0812000111");
        // The & and + characters check that the password reaches the backend and the welcome mail
        // unchanged.
        activity.mPassword.setText("dewi&12+3");
        return activity;
    }

    @Test
    public void registrationCreatesProfileAndSendsWelcomeMail() throws Exception {
        PendaftaranActivity activity = registration("dewi@sukses.test");
        assertEquals("dewi@sukses.test", activity.spListEmail.getSelectedItem());
        activity.btnDaftar.performClick();

        assertEquals(MainActivity.class.getName(), startedBy(activity));
        // The newest profile row is the one just registered.
        Map<String, Object> row = backend.rows("profil").get(backend.rows("profil").size() - 1);
        assertEquals("dewi@sukses.test", row.get("email"));
        assertEquals("Dewi Lestari", ApiService.profil.getNama_lengkap());
        // The app's profile carries the id the backend assigned to the new row.
        assertEquals(row.get("id"), ApiService.profil.getId());
        waitFor(() -> backend.outbox().size() == 1);
        assertTrue(backend.outbox().get(0).startsWith("MAIL to dewi@sukses.test"));
        assertTrue(backend.outbox().get(0).endsWith("Password: dewi&12+3"));
        // the next start signs in with what was stored
        assertEquals(MainActivity.class.getName(), splashWith("dewi@sukses.test", "dewi&12+3"));
    }

    @Test
    public void registrationOfKnownEmailShowsWarning() throws Exception {
        final PendaftaranActivity activity = registration("relawan@sukses.test");
        // The row count is taken before the click to show that no second profile is inserted.
        int profiles = backend.rows("profil").size();
        activity.btnDaftar.performClick();

        waitFor(() -> activity.warning.getVisibility() == View.VISIBLE);
        assertEquals(profiles, backend.rows("profil").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resetOfKnownEmailMailsNewPassword() throws Exception {
        final ResetActivity activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        activity.email.setText("relawan@sukses.test");
        activity.reset.performClick();

        waitFor(() -> activity.information.getVisibility() == View.VISIBLE);
        waitFor(() -> backend.outbox().size() == 1);
        // The first profile row is the seeded account; its password must have been replaced, and
        // the new value must be in the mail.
        String password = (String) backend.rows("profil").get(0).get("password");
        assertFalse("rahasia".equals(password));
        assertTrue(backend.outbox().get(0).contains(password));
        assertTrue(activity.warning.getVisibility() != View.VISIBLE);
    }

    @Test
    public void resetOfUnknownEmailShowsWarning() throws Exception {
        final ResetActivity activity = Robolectric.buildActivity(ResetActivity.class).setup().get();
        activity.email.setText("tidakada@sukses.test");
        activity.reset.performClick();

        waitFor(() -> activity.warning.getVisibility() == View.VISIBLE);
        // settle waits until the backend has stopped receiving requests, so an empty outbox means
        // no mail was sent, not merely not sent yet.
        settle();
        assertTrue(backend.outbox().isEmpty());
    }
}
