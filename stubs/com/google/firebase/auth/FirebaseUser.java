// Stand-in for Firebase Authentication's FirebaseUser (not served here): the local account that
// FirebaseAuth signs in.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {

    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The local account has no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
