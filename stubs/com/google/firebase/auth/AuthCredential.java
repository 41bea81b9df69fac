/* Stand-in for Firebase Auth's credential (see FirebaseAuth): it carries nothing. */
package com.google.firebase.auth;

/**
 * Concrete and empty here; Firebase's AuthCredential is abstract and has getProvider.
 */
public class AuthCredential {
}
