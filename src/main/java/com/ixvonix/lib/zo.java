/*
 * Click handler that acts only for kind 10, casting its target to the princess event fragment and
 * asking that fragment's ad manager for an ad with a listener. A reward adds HEARTS_PER_VIDEO
 * hearts to the princess event info and pushes Unit into the activity-scoped SharedEventViewModel,
 * so that observers of eventData refresh. Closing the ad has the same manager load another.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.norsalix.art.activity.fragment.PrincessEventFragment;
import com.norsalix.art.model.PrincessEventInfo;

import kotlin.Unit;

/**
 * A "get more" button; the kind says which. Kind 10: on the princess event dialog, a rewarded video
 * through the dialog's ad manager gives {@link #HEARTS_PER_VIDEO} hearts.
 */
public final class zo implements View.OnClickListener {
    public static final int HEARTS_PER_VIDEO = 100;

    private final int kind;
    private final Object target;
    private final Activity activity;

    public zo(int kind, Object target, Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind != 10) {
            return;
        }
        // The cast throws ClassCastException unless the target given with kind 10 is a
        // PrincessEventFragment.
        PrincessEventFragment fragment = (PrincessEventFragment) target;
        fragment.adManager.request(activity, new AdManager.AdListener() {
            @Override
            public void onRewarded(int amount, String unit) {
                PrincessEventInfo.Companion.getPrincessEventInfo().addHearts(HEARTS_PER_VIDEO);
                new ViewModelProvider((FragmentActivity) activity).get(SharedEventViewModel.class).eventData.setValue(Unit.INSTANCE);
            }

            @Override
            public void onAdClosed() {
                fragment.adManager.load(activity, null);
            }
        });
    }
}
