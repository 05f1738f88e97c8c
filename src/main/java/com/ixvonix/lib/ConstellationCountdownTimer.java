/*
 * Drives a short highlight animation over a fragment's constellation views. Each tick puts the
 * view picked last back to mode 0, picks a constellation other than the last one at random and
 * sets its view to mode 1. On finish the last pick is redeemed through ConstellationInfo, the
 * fragment shows its reward animation and its view goes to mode 2. currentConstellation and
 * currentView carry the pick from one callback to the next.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.view.ConstellationView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Highlights a randomly chosen constellation on every tick for four seconds,
 * then redeems the last highlighted one.
 */
public final class ConstellationCountdownTimer extends CountDownTimer {

    public final ConstellationsFragment fragment;
    public final List<ConstellationType> constellations;
    public @Nullable ConstellationType currentConstellation;
    public @Nullable ConstellationView currentView;

    public ConstellationCountdownTimer(ConstellationsFragment fragment, List<ConstellationType> constellations) {
        // 4000 ms in total with a tick every 250 ms, which gives up to about 16 ticks.
        super(1000 * 4, 250);
        this.constellations = constellations;
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // Nothing is redeemed if no tick ran or the last pick was null.
        if (currentConstellation != null) {
            ConstellationType c = currentConstellation;
            ConstellationInfo.Companion.getConstellationInfo().redeem(c);
            fragment.showRewardAnimation(c);
        }
        if (currentView != null) {
            currentView.setMode(2);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (currentView != null) {
            currentView.setMode(0);
        }
        // Pick any constellation other than the one highlighted last time
        List<ConstellationType> newConstellations = new ArrayList<>();
        for (ConstellationType c : constellations) {
            boolean unique = (c != currentConstellation);
            if (unique) {
                newConstellations.add(c);
            }
        }
        // Example: with A, B and C and A picked last, the pick is drawn from B and C.
        currentConstellation = (ConstellationType) CollectionUtils.random(newConstellations, RandomSource.DEFAULT);
        // A null pick falls back to the view at index 0.
        currentView = fragment.getConstellationView(currentConstellation == null ? 0 : currentConstellation.ordinal());
        if (currentView != null) {
            currentView.setMode(1);
        }
    }
}
