// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): one local
// account on this device that signs in and out; nothing leaves the machine.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in account, or null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs the local account with this uid in, in place of any account signed in before. */
    public FirebaseUser signIn(String uid) {
        return signIn(uid, null);
    }

    /** Signs the local account with this uid and name in. */
    public FirebaseUser signIn(String uid, String displayName) {
        currentUser = new FirebaseUser(uid, displayName);
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
