// Stand-in for Google Sign-In (play-services-auth, not served here): the sign-in screen is
// SignInHubActivity, which at once returns this machine's one local account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignIn {

    /** The intent that starts the sign-in; its result carries the account. */
    public static Intent getSignInIntent(Context context) {
        return new Intent(context, SignInHubActivity.class);
    }

    /** The account in a sign-in result, or null when none came back. */
    public static GoogleSignInAccount getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_ID) == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID),
                data.getStringExtra(SignInHubActivity.EXTRA_NAME));
    }
}
