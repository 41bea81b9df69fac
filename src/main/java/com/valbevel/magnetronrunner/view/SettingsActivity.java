/*
 * Settings screen that mirrors the stored settings into its widgets and writes each change
 * straight back. It covers music and sound sliders, a player name saved on a button press, a
 * choice of three input modes shown by dimming the unchosen icons, and an English/French toggle.
 * Each slider handler writes to settings first and then refreshes its label from the value read
 * back. A language change updates the resource configuration and recreates the activity, which
 * rebuilds every widget from the settings.
 */
package com.valbevel.magnetronrunner.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Settings;
import com.valbevel.magnetronrunner.model.SharedPreferencesSettings;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    private SeekBar seekBarMusic;
    private TextView textViewMusic;

    private SeekBar seekBarSound;
    private TextView textViewSound;

    private Settings settings;

    private static final String LANG_ENGLISH = "en";
    private static final String LANG_FRENCH = "fr";
    /**
     * Input mode codes stored with settings.setInput and matched by processAlphaIcon; any other
     * stored value leaves all three icons dimmed.
     */
    private static final int MAGNET_ID = 1;
    private static final int TOUCH_ID = 2;
    private static final int ACCEL_ID = 3;

    /**
     * Alpha values for the chosen input icon and for the unchosen ones.
     */
    private static final float MAX_ALPHA = 1.0f;
    private static final float MIDDLE_ALPHA = 0.4f;

    private EditText name;
    private Button change_name;

    private View magnetImage;
    private View handImage;
    private View phoneImage;
    private View icon_lang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new SharedPreferencesSettings(getApplicationContext());

        // Init Function with defaults values
        setContentView(R.layout.activity_settings);

        seekBarMusic = findViewById(R.id.seekBarMusic);
        seekBarSound = findViewById(R.id.seekBarSound);

        textViewMusic = findViewById(R.id.valueMusic);
        textViewSound = findViewById(R.id.valueSound);

        magnetImage = findViewById(R.id.magnet);
        handImage = findViewById(R.id.hand);
        phoneImage = findViewById(R.id.phone);

        icon_lang = findViewById(R.id.lang_icon);

        name = findViewById(R.id.name);
        change_name = findViewById(R.id.change_name);

        // Views are filled from settings before any listener is attached, so these setProgress
        // calls cause no write-back through onProgressChanged.
        name.setText(settings.getName());
        textViewMusic.setText(String.valueOf(settings.getValueMusic()));
        seekBarMusic.setProgress(settings.getValueMusic());
        textViewSound.setText(String.valueOf(settings.getValueSound()));
        seekBarSound.setProgress(settings.getValueSound());
        setLangIcon();
        // Highlights the stored input mode; the three icon views must be found first, since
        // processAlphaIcon touches each of them.
        processAlphaIcon(settings.getInput());


        // Set onTapListener
        change_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the typed text as is, including an empty name, then closes the screen.
                settings.setName(name.getText().toString());
                finish();
            }
        });

        // Each input icon shows its message, stores its mode and updates the highlight at once,
        // without a restart.
        magnetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), R.string.magnet_message, Toast.LENGTH_SHORT).show();
                settings.setInput(MAGNET_ID);
                processAlphaIcon(MAGNET_ID);
            }
        });

        handImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), R.string.hand_message, Toast.LENGTH_SHORT).show();
                settings.setInput(TOUCH_ID);
                processAlphaIcon(TOUCH_ID);
            }
        });

        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), R.string.phone_message, Toast.LENGTH_SHORT).show();
                settings.setInput(ACCEL_ID);
                processAlphaIcon(ACCEL_ID);
            }
        });

        // Runs for user drags and programmatic changes alike, since fromUser is ignored; each step
        // is written to settings before the label is updated from the stored value.
        seekBarMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settings.setValueMusic(progress);
                textViewMusic.setText(String.valueOf(settings.getValueMusic()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seekBarSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                settings.setValueSound(progress);
                textViewSound.setText(String.valueOf(settings.getValueSound()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Toggles between the two supported locales; any other stored locale matches no case, so
     * nothing is changed.
     */
    public void changeLang(View view) {
        String currentLocale = settings.getLocale();
        switch (currentLocale){
            case LANG_ENGLISH:
                changeLangByLanguageName(LANG_FRENCH);
                break;
            case LANG_FRENCH:
                changeLangByLanguageName(LANG_ENGLISH);
                break;
        }
    }

    /**
     * Shows the flag for the current locale; with any other locale the icon keeps whatever
     * background it already had.
     */
    private void setLangIcon(){
        String currentLocale = settings.getLocale();
        switch (currentLocale){
            case LANG_ENGLISH:
                icon_lang.setBackgroundResource(R.drawable.ic_flag_en);
                break;
            case LANG_FRENCH:
                icon_lang.setBackgroundResource(R.drawable.ic_flag_fr);
                break;
        }
    }

    /**
     * Stores the new language, builds a Configuration that holds only that locale and applies it
     * to the base context's resources. It then recreates the activity, so the layout is inflated
     * again with strings in the new language.
     */
    private void changeLangByLanguageName(String languageName){
        settings.setLocale(languageName);
        Configuration conf = new Configuration();
        conf.locale = new Locale(settings.getLocale());
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        reCreate();
    }

    /**
     * The system destroys this activity and creates a new instance, which inflates the layout again
     * and rebinds every view and listener from the stored settings.
     */
    public void reCreate() {
        recreate();
    }

    /**
     * Dims all three icons first, then raises only the one that matches; for example, TOUCH_ID (2)
     * gives the hand 1.0 while the magnet and phone stay at 0.4.
     */
    private void processAlphaIcon(int value){
        magnetImage.setAlpha(MIDDLE_ALPHA);
        handImage.setAlpha(MIDDLE_ALPHA);
        phoneImage.setAlpha(MIDDLE_ALPHA);
        switch (value){
            case MAGNET_ID:
                magnetImage.setAlpha(MAX_ALPHA);
                break;
            case TOUCH_ID:
                handImage.setAlpha(MAX_ALPHA);
                break;
            case ACCEL_ID:
                phoneImage.setAlpha(MAX_ALPHA);
                break;
        }
    }
}
