/*
 * Main menu screen: on creation it loads the stored settings and, when no player id is stored,
 * starts Google sign-in, saving the account's id and display name into the settings. It does this
 * both from the last signed-in account and from the sign-in result, which it then also signs into
 * Firebase. The menu buttons open the game directly, or open the score and settings screens after
 * a rotation of the pressed view finishes. The Google client and the Firebase handle are created
 * only in the no-id branch, and signIn and firebaseAuthWithGoogle each rely on one of them.
 */
package com.valbevel.magnetronrunner.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.valbevel.magnetronrunner.R;
import com.valbevel.magnetronrunner.model.Settings;
import com.valbevel.magnetronrunner.model.SharedPreferencesSettings;
import com.valbevel.magnetronrunner.model.google.GoogleAuth;

public class MenuActivity extends AppCompatActivity {

    /**
     * Durations in milliseconds for the menu's rotate animations.
     */
    private static final int DEFAULT_ANIMATION_PLAY_DURATION = 2000;
    private static final int DEFAULT_ANIMATION_SCORE_DURATION = 500;
    private static final int DEFAULT_ANIMATION_SETTINGS_DURATION = 500;

    protected Settings settings;
    private GoogleAuth googleAuth;
    private String id;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult compares against to recognise the sign-in result; results
     * with any other code are passed to super and otherwise ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        settings = new SharedPreferencesSettings(this);

        this.googleAuth = new GoogleAuth(this);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // An empty stored id means no player is known yet; a non-empty id skips all sign-in work
        // and leaves mGoogleSignInClient and mAuth unset.
        if(settings.getId().equals("")) {
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            mAuth = FirebaseAuth.getInstance();

            // Launches the sign-in screen without waiting for it; its outcome arrives later in
            // onActivityResult, so the lookup below can only find an account from an earlier
            // sign-in.
            signIn();

            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
            if (acct != null) {
                String name = acct.getDisplayName();
                String personGivenName = acct.getGivenName();
                String personFamilyName = acct.getFamilyName();
                String email = acct.getEmail();
                // Stores the id and name through settings; a non-empty id is what the check above
                // tests.
                id = acct.getId();
                settings.setId(id);

                settings.setName(name);
                Log.d("GOOGLEAUTH", email + " : " + personGivenName + " : " + name + " : " + personFamilyName + " : " + id);
            }
        }
    }

    /**
     * Needs mGoogleSignInClient, so it may run only after onCreate has built the client;
     * RC_SIGN_IN ties the result back to onActivityResult.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Reads the account from the returned intent, and getResult throws ApiException when sign-in
     * did not succeed. On success it stores the id and name first, then hands the account to
     * Firebase.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                settings.setId(account.getId());
                settings.setName(account.getDisplayName());
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                Log.d("GOOGLEAUTH", "Google sign in failed" + e);
            }
        }
    }

    /**
     * Exchanges the account's Google id token for a Firebase credential and signs in with it; the
     * listener is bound to this activity and only logs success or failure, changing no state.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("GOOGLEAUTH", "firebaseAuthWithGoogle:" + acct.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("GOOGLEAUTH", "signInWithCredential:success");
                        } else {
                            Log.w("GOOGLEAUTH", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }


    /**
     * Opens the game at once, without the rotation used by the other buttons.
     */
    public void getStartedClicked(View v) {
        startActivity(GameActivity.class);
    }

    public void scoreClicked(View view) {
        animationActivity(view, ScoreActivity.class, DEFAULT_ANIMATION_SCORE_DURATION, true, false, true);
    }

    public void settingsClicked(View view) {
        animationActivity(view, SettingsActivity.class, DEFAULT_ANIMATION_SETTINGS_DURATION, true, false, true);
    }

    /**
     * With fullAnimation, spins the view around its centre for duration milliseconds and, when
     * useListener is set, starts activityClass once the spin ends; with fullAnimation but no
     * listener, no activity starts. With repeatAnimation the spin repeats forever in alternating
     * directions, so onAnimationEnd never fires. Without fullAnimation the activity starts at
     * once.
     */
    public void animationActivity(View view, Class activityClass, long duration, boolean fullAnimation, boolean repeatAnimation, boolean useListener){
        if(fullAnimation) {
            // Pivot values of 0.5 relative to the view itself put the pivot at the view's centre.
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            if (repeatAnimation) {
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setRepeatMode(Animation.REVERSE);
            }
            rotate.setDuration(duration);
            if (useListener) {
                rotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startActivity(activityClass);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            view.startAnimation(rotate);
        } else {
            startActivity(activityClass);
        }
    }

    /**
     * Wraps the class in an explicit Intent from this activity; calls that pass a Class resolve to
     * this overload rather than to the framework's Intent version.
     */
    public void startActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }
}
