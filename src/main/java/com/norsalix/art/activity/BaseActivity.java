package com.norsalix.art.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Each screen notes when it stops, so that the app can tell on the next
 * start whether it comes back from the background.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** When a screen of the app last stopped, in milliseconds; 0 before that. */
    public static long backgroundTimestamp;
    /** Set when the app comes back after more than 3 s in the background. */
    public static boolean returnedFromBackground;

    @Override
    protected void onStop() {
        super.onStop();
        backgroundTimestamp = System.currentTimeMillis();
    }
}
