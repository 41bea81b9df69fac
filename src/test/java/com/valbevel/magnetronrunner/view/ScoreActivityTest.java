/*
 * Writes three scores into the in-process FirebaseDatabase and opens ScoreActivity with the intent
 * the ranking button starts. It then checks the list order and the loader's end state. The count
 * of 3 holds only if nothing else in the same process wrote under "scores", since that database
 * keeps its values in a static instance.
 */
package com.valbevel.magnetronrunner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void rankingShowsTheScoresBestFirstAndStopsTheLoader() {
        DatabaseReference scores = FirebaseDatabase.getInstance().getReference("scores");
        scores.child("ann").setValue(new Score("Ann", 120));
        scores.child("bob").setValue(new Score("Bob", 340));
        scores.child("cyd").setValue(new Score("Cyd", 75));

        ScoreActivity ranking = Robolectric.buildActivity(ScoreActivity.class, MenuActivityTest.tap(R.id.ranking)).setup().get();
        View load = ranking.findViewById(R.id.load);
        ListView lv = ranking.findViewById(R.id.lv);
        // The read result is posted to the main looper, so it reaches the list only here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, lv.getAdapter().getCount());
        // Stored in key order as 120, 340, 75; the list shows them best first.
        assertEquals("Bob : 340", lv.getAdapter().getItem(0).toString());
        assertEquals("Ann : 120", lv.getAdapter().getItem(1).toString());
        assertEquals("Cyd : 75", lv.getAdapter().getItem(2).toString());
        assertNull(load.getAnimation());
        assertEquals(View.GONE, load.getVisibility());
    }
}
