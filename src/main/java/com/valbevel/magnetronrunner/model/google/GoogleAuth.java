/*
 * Loads the ranking once from the Realtime Database path "scores" and shows it in a list. get_rank
 * registers a single-read listener and returns its list straight away. The listener later fills
 * that same list, sorts it best first and hands it to an ArrayAdapter on lv. Only then does it
 * stop the loader animation and hide the loader view. The activity given to the constructor is the
 * adapter's context.
 */
package com.valbevel.magnetronrunner.model.google;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.valbevel.magnetronrunner.model.Score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GoogleAuth {
    private static final String SCORES = "scores";

    private final Activity activity;

    public GoogleAuth(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads every score once, best first, into the returned list and shows it in lv. The loader
     * keeps spinning until the data has come.
     */
    public ArrayList<Score> get_rank(final ListView lv, final View load, final RotateAnimation rotate) {
        // Filled only by the callback, so the caller may get it back still empty.
        final ArrayList<Score> scores = new ArrayList<>();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(SCORES);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    scores.add(child.getValue(Score.class));
                }
                // Descending by score, and Collections.sort is stable, so equal scores keep the
                // order they were read in. Example: 120, 340, 75 become 340, 120, 75.
                Collections.sort(scores, new Comparator<Score>() {
                    @Override
                    public int compare(Score a, Score b) {
                        return Integer.compare(b.getScore(), a.getScore());
                    }
                });
                lv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, scores));
                // The animation is cancelled and cleared from the view before the view is hidden,
                // so the spin stops as the list appears.
                rotate.cancel();
                load.clearAnimation();
                load.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("GOOGLEAUTH", "get_rank cancelled: " + databaseError);
            }
        });
        return scores;
    }
}
