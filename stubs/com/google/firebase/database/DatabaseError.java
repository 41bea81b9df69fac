/* Stand-in for a Realtime Database error (see FirebaseDatabase); the stand-in never cancels a read. */
package com.google.firebase.database;

public class DatabaseError {
}
