/*
 * Drives MenuActivity under Robolectric, where a button's delayed start runs only when the test
 * advances the main looper clock. Its helpers are shared. settings() reads the same preferences
 * file as the app. tap() returns the intent a menu button starts, which ScoreActivityTest and
 * SettingsActivityTest use to open their screens as the menu would. Storing an id before launch
 * keeps the menu from starting the Google sign-in screen.
 */
package com.valbevel.magnetronrunner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Status;
import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Settings;
import com.valbevel.magnetronrunner.model.SharedPreferencesSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * A new object on each call; all of them share the app's stored values.
     */
    static Settings settings() {
        return new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
    }

    /**
     * Later tests check only its id "1234" and its display name, the two fields the menu stores.
     */
    private static final GoogleSignInAccount ACCOUNT = GoogleSignInAccount.zaa("1234", "token", "val@example.com",
            "Val Bevel", "Val", "Bevel", null, Long.MAX_VALUE, "obfuscated", Collections.emptySet());

    private static MenuActivity launch() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Taps a menu button with an id stored, lets its spin run, and returns what it opened. */
    static Intent tap(int button) {
        // With an id stored, the launch starts no sign-in screen, so the next started activity is
        // the button's.
        settings().setId("stored");
        MenuActivity menu = launch();
        menu.findViewById(button).performClick();
        // One second is longer than the 600 ms that the settings button needs in
        // playOpensAtOnceAndSettingsAfterTheSpin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String logs() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GOOGLEAUTH")) {
            // A null throwable is appended as the text "null"; the failure test matches on that.
            text.append(item.msg).append(item.throwable).append('\n');
        }
        return text.toString();
    }

    @Test
    public void playOpensAtOnceAndSettingsAfterTheSpin() {
        settings().setId("stored");
        MenuActivity menu = launch();
        ShadowActivity shadow = shadowOf(menu);
        menu.findViewById(R.id.play).performClick();
        assertEquals(GameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.settings).performClick();
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchStoresTheDeviceAccountAndLaterLaunchesSkipSignIn() {
        // The library's own store of the account already signed in on the device.
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, ACCOUNT);

        MenuActivity first = launch();
        // Even with an account stored on the device, the first launch starts the sign-in screen
        // and saves that account's id and name at once.
        assertTrue(shadowOf(first).getNextStartedActivity().getComponent().getClassName().endsWith("SignInHubActivity"));
        assertEquals("1234", settings().getId());
        assertEquals("Val Bevel", settings().getName());

        MenuActivity later = launch();
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void signInResultGoesOnToFirebaseOrIsLogged() {
        zbn.zbc(RuntimeEnvironment.getApplication()).zbd();
        MenuActivity menu = launch();
        ShadowActivity shadow = shadowOf(menu);
        Intent signIn = shadow.getNextStartedActivity();
        // A cancelled result is only logged, and the id stays empty.
        shadow.receiveResult(signIn, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertTrue(logs(), logs().startsWith("Google sign in failed"));
        assertEquals("", settings().getId());

        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", ACCOUNT));
        // The sign-in task's listener runs on the main looper, so idle() must come before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first message has no throwable, hence "null" before the newline. FirebaseAuth here
        // fails every credential, so the failure message follows.
        assertTrue(logs(), logs().contains("firebaseAuthWithGoogle:1234null\nsignInWithCredential:failure"));
        assertEquals("1234", settings().getId());
        assertEquals("Val Bevel", settings().getName());

        ShadowLog.clear();
        // A result under request code 1 with no data logs nothing.
        menu.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("", logs());
    }
}
