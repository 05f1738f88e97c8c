/*
 * Opens the achievement screen when a badge in the My Works badge strip is tapped, then logs the
 * tap. MyWorksFragment creates this listener in onViewCreated and passes it the fragment and its
 * activity. Launching goes through startActivityWithAdCheck, which hands the intent to the SafeDK
 * brand-safety check before the fragment starts it.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.Analytics;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class AchievementClickListener implements AchievementBadgeAdapter.ItemClickListener {

    public final MyWorksFragment mFragment;
    public final FragmentActivity mActivity;

    public AchievementClickListener(FragmentActivity activity, MyWorksFragment fragment) {
        mFragment = fragment;
        mActivity = activity;
    }

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        MyWorksFragment fragment = mFragment;
        // The intent is built on the activity but started from the fragment, so the fragment is
        // the caller of record for the new screen.
        Intent intent = new Intent(mActivity, AchievementActivity.class);
        intent.putExtra("key_achievement_type", (Serializable) null);
        startActivityWithAdCheck(fragment, intent);
        // The click event is logged after the launch call, whether or not the launch went ahead.
        Analytics.Companion.logEvent(Analytics.Companion, "MyWorks_Honor_onClick");
    }

    /**
     * Writes a call-trace line to the SafeDK logger and ignores a null intent. Otherwise it passes
     * the intent to BrandSafetyUtils.detectAdClick with the tag "bolts" and then starts it from
     * the given fragment.
     */
    public static void startActivityWithAdCheck(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }
}
