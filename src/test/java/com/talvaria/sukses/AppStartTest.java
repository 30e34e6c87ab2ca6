/*
 * Checks app start and the login input checks. After its delay, the splash opens the intro and
 * finishes. Login marks empty fields one at a time without opening another screen.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshStartShowsSplashThenIntro() {
        ActivityController<SplashscreenActivity> splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // At 2.9 seconds the splash has not moved on yet; the next 0.2 seconds bring the total
        // past its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so Back from the intro does not return to it.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void loginMarksEmptyFieldsWithoutSending() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.login.performClick();
        // With both fields empty, the email error is checked first; the password error is checked
        // once an email is typed.
        assertEquals("masukkan nama", String.valueOf(login.email.getError()));

        login.email.setText("relawan@example.com");
        login.login.performClick();
        assertEquals("masukkan password", String.valueOf(login.password.getError()));

        // A failed check leaves the button enabled and starts no activity.
        assertTrue(login.login.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
