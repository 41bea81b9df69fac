/*
 * Keeps each setting under its own key in the private "settings" preferences file, so every
 * instance built on the same app context reads and writes the same values. A getter falls back to
 * a fixed default while its key has never been written. Each setter writes one key through
 * apply(), which updates the in-memory values at once and saves to disk later, so a get right
 * after a set already sees the new value.
 */
package com.valbevel.magnetronrunner.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class SharedPreferencesSettings implements Settings {
    private static final String PREFS_NAME = "settings";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_MUSIC = "music";
    private static final String KEY_SOUND = "sound";
    private static final String KEY_INPUT = "input";
    private static final String KEY_LOCALE = "locale";

    /**
     * Music and sound share this default, so both start at 50 until the player moves a bar.
     */
    private static final int DEFAULT_VOLUME = 50;
    private static final int DEFAULT_INPUT = 1;

    private final SharedPreferences preferences;

    public SharedPreferencesSettings(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The id is empty until a Google account has been stored.
    @Override
    public String getId() { return preferences.getString(KEY_ID, ""); }
    @Override
    public void setId(String id) { preferences.edit().putString(KEY_ID, id).apply(); }

    @Override
    public String getName() { return preferences.getString(KEY_NAME, ""); }
    @Override
    public void setName(String name) { preferences.edit().putString(KEY_NAME, name).apply(); }

    @Override
    public int getValueMusic() { return preferences.getInt(KEY_MUSIC, DEFAULT_VOLUME); }
    @Override
    public void setValueMusic(int value) { preferences.edit().putInt(KEY_MUSIC, value).apply(); }

    @Override
    public int getValueSound() { return preferences.getInt(KEY_SOUND, DEFAULT_VOLUME); }
    @Override
    public void setValueSound(int value) { preferences.edit().putInt(KEY_SOUND, value).apply(); }

    @Override
    public int getInput() { return preferences.getInt(KEY_INPUT, DEFAULT_INPUT); }
    @Override
    public void setInput(int input) { preferences.edit().putInt(KEY_INPUT, input).apply(); }

    // Starts as the device's language.
    @Override
    public String getLocale() { return preferences.getString(KEY_LOCALE, Locale.getDefault().getLanguage()); }
    @Override
    public void setLocale(String locale) { preferences.edit().putString(KEY_LOCALE, locale).apply(); }
}
