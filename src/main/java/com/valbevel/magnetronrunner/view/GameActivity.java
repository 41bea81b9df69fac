/*
 * Sets a dark grey full-screen view as its whole content; MenuActivityTest checks that the play
 * button starts this activity.
 */
package com.valbevel.magnetronrunner.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class GameActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game itself is not among these files: a plain placeholder stands for its screen.
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.DKGRAY);
        setContentView(placeholder);
    }
}
