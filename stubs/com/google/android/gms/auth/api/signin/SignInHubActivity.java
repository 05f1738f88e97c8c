// Stand-in for Google Sign-In's sign-in screen (play-services-auth, not served here): answers at
// once with the local account of this machine.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class SignInHubActivity extends Activity {

    static final String EXTRA_ID = "local_account_id";
    static final String EXTRA_NAME = "local_account_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, "local-account").putExtra(EXTRA_NAME, "Local player"));
        finish();
    }
}
