/*
 * Opens SettingsActivity as the menu would and checks that each control shows the stored value and
 * writes changes back through Settings. The settings field shares the app's preferences. Values
 * set on it before open() are what the screen loads, and values the screen saves can be read from
 * it right after a click.
 */
package com.valbevel.magnetronrunner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Settings settings = MenuActivityTest.settings();

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, MenuActivityTest.tap(R.id.settings)).setup().get();
    }

    private static String text(SettingsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The drawable resource that the language icon's background was created from, which tells
     * which flag is shown.
     */
    private static int flag(SettingsActivity screen) {
        return shadowOf(screen.findViewById(R.id.lang_icon).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsStoredValuesAndSavesTheName() {
        settings.setName("Val");
        settings.setValueMusic(30);
        settings.setValueSound(70);
        settings.setInput(2);
        settings.setLocale("en");
        SettingsActivity screen = open();
        assertEquals("Val", text(screen, R.id.name));
        assertEquals("30", text(screen, R.id.valueMusic));
        assertEquals(30, ((SeekBar) screen.findViewById(R.id.seekBarMusic)).getProgress());
        assertEquals("70", text(screen, R.id.valueSound));
        assertEquals(70, ((SeekBar) screen.findViewById(R.id.seekBarSound)).getProgress());
        // Input 2 is the hand icon, the second of magnet, hand and phone.
        assertEquals(1.0f, screen.findViewById(R.id.hand).getAlpha(), 0f);
        assertEquals(R.drawable.ic_flag_en, flag(screen));

        ((TextView) screen.findViewById(R.id.name)).setText("");
        // An empty name is saved as it stands, and saving closes the screen.
        screen.findViewById(R.id.change_name).performClick();
        assertEquals("", settings.getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void barsSaveAndShowTheirValues() {
        SettingsActivity screen = open();
        ((SeekBar) screen.findViewById(R.id.seekBarMusic)).setProgress(80);
        ((SeekBar) screen.findViewById(R.id.seekBarSound)).setProgress(15);
        // setProgress from code triggers the save, so the screen's listener also acts on changes
        // the user did not make.
        assertEquals(80, settings.getValueMusic());
        assertEquals("80", text(screen, R.id.valueMusic));
        assertEquals(15, settings.getValueSound());
        assertEquals("15", text(screen, R.id.valueSound));
    }

    @Test
    public void inputModeIconsSaveTheModeAndHighlightOnlyTheirIcon() {
        SettingsActivity screen = open();
        int[] icons = {R.id.magnet, R.id.hand, R.id.phone};
        int[] messages = {R.string.magnet_message, R.string.hand_message, R.string.phone_message};
        // The icons map in order to inputs 1, 2 and 3. Each click must leave its own icon at full
        // alpha and dim the other two to 0.4.
        for (int i = 0; i < icons.length; i++) {
            screen.findViewById(icons[i]).performClick();
            assertEquals(i + 1, settings.getInput());
            assertEquals(screen.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            for (int j = 0; j < icons.length; j++) {
                assertEquals(i == j ? 1.0f : 0.4f, screen.findViewById(icons[j]).getAlpha(), 0f);
            }
        }
    }

    @Test
    public void flagTogglesEnglishAndFrench() {
        settings.setLocale("en");
        // The controller is kept because the toggle replaces the activity; controller.get() then
        // returns the new screen.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity english = controller.get();
        english.findViewById(R.id.lang_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toggle hands the screen to the system, which destroys it and opens a new one.
        assertTrue(english.isDestroyed());
        SettingsActivity screen = controller.get();
        // One toggle turns en into fr, and the new screen loads French strings and the French
        // flag.
        assertEquals("fr", settings.getLocale());
        assertEquals(R.drawable.ic_flag_fr, flag(screen));
        screen.findViewById(R.id.magnet).performClick();
        assertEquals("Dirigez avec l'aimant", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.lang_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read again, because the second toggle destroyed the previous screen.
        screen = controller.get();
        assertEquals("en", settings.getLocale());
        assertEquals(R.drawable.ic_flag_en, flag(screen));
        screen.findViewById(R.id.magnet).performClick();
        assertEquals("Steer with the magnet", ShadowToast.getTextOfLatestToast());
    }
}
