// Stand-in for Firebase Authentication's FirebaseUser (not served here): the local account that
// FirebaseAuth signs in.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
