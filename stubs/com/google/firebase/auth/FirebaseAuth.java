/*
 * Stand-in for Firebase Auth, which no registry here serves: a sign-in service stand-in, not the
 * real client. No Firebase project stands behind it, so it refuses every credential.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Always fails, unlike Firebase, which checks the credential with its server.
        return Tasks.forException(new Exception("stand-in: no Firebase sign-in service to check the credential"));
    }
}
