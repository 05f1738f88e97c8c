package com.norsalix.art.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One choice of the painting animation effect in the paint settings: on or off.
 */
public class SettingsAnimEffectItem extends AppCompatTextView {
    private final boolean animEffect;

    public SettingsAnimEffectItem(Context context, boolean animEffect) {
        super(context);
        this.animEffect = animEffect;
    }

    public boolean getAnimEffect() {
        return animEffect;
    }
}
