/*
 * Score screen that starts a spinning loading view and then hands the list view, that loading view
 * and its animation to GoogleAuth.get_rank, keeping the returned list of Score objects in users.
 */
package com.valbevel.magnetronrunner.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Score;
import com.valbevel.magnetronrunner.model.google.GoogleAuth;

import java.util.ArrayList;

public class ScoreActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    private DatabaseReference mPostReference;
    private ValueEventListener mPostListener;
    private ListView lv;
    private ArrayList<Score> users;
    private View load;
    private GoogleAuth googleAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // To override back animation
        overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
        googleAuth = new GoogleAuth(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);

        load = findViewById(R.id.load);
        // Linear interpolation keeps the turn at constant speed for each 500 ms pass, and the
        // infinite repeat keeps it spinning; nothing in this class stops it.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        load.startAnimation(rotate);
        lv = findViewById(R.id.lv);

        // Both views must already be found and the animation started, because this call receives
        // them as they are.
        this.users = googleAuth.get_rank(lv, load, rotate);


    }

}
