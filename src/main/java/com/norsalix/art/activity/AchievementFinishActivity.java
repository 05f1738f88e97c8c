/*
 * A screen that takes an achievement id from its launching intent and closes itself in onCreate,
 * with transition animations off both when it opens and when it closes. A controller taken from a
 * shared holder follows the activity's lifecycle: its resumed flag is set in onResume, cleared in
 * onPause, and the controller is released in onDestroy. Launcher builds the launch intent and
 * decides whether an ad may be shown.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ixvonix.lib.AchievementRegistry;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.KotlinIntrinsics;
import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.ResumableController;
import com.ixvonix.lib.ResumableControllers;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AchievementFinishActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Taken from ResumableControllers.sharedInstance when the activity object is constructed,
     * before onCreate runs.
     */
    @NotNull
    public final ResumableController badgeAnimator = (ResumableController) ResumableControllers.sharedInstance.getValue();

    public static final class Launcher {
        @NotNull
        public static Intent createIntent(int i, @NotNull BaseActivity baseActivity) {
            KotlinIntrinsics.checkNotNullParameter(baseActivity, "context");
            Intent addFlags = new Intent(baseActivity, AchievementFinishActivity.class).putExtra("extra_achievement_id", i).addFlags(65536);
            KotlinIntrinsics.checkNotNullExpressionValue(addFlags, "Intent(context, Achievem…AG_ACTIVITY_NO_ANIMATION)");
            return addFlags;
        }

        /**
         * Returns false whenever the feature flag is off. On a limited connection only i = 1 is
         * refused: i = 1 gives false and i = 2 gives true. Otherwise it returns true.
         */
        public static boolean isAdAllowed(int i) {
            if (!FeatureFlags.enabled) {
                return false;
            }
            if (NetworkUtils.isConnectionLimited()) {
                return i != 1;
            }
            return true;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both enter and exit animation resources means closing has no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(2053);
        // A missing extra yields 0.
        int intExtra = getIntent().getIntExtra("extra_achievement_id", 0);
        LinkedHashMap achievements = AchievementRegistry.entries;
        AppLog.d("AchievementFinishActivity", "achievement is null " + intExtra);
        // Calling finish() here ends the activity before it is shown, and it runs the overridden
        // finish() above.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.badgeAnimator.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared after super.onPause(), so the controller is marked paused once the activity is
        // no longer in the foreground.
        this.badgeAnimator.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.badgeAnimator.resumed = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        KotlinIntrinsics.throwUninitializedPropertyAccessException("badgeAnimator");
        throw null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        KotlinIntrinsics.throwUninitializedPropertyAccessException("badgeAnimator");
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is reported to the touch-detection utility first; the result of normal
        // dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
