/*
 * Builds a vertical list of two animation-effect items, on then off, and selects the one that
 * matches the stored preference. That preference falls back to the feature flag when unset. Every
 * item gets a click handler built with this dialog and its activity, and each is recorded in
 * animEffectSelector, whose select call leaves only the given item selected.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvonix.lib.ClickHandler;
import com.ixvonix.lib.PrefUtils;
import com.ixvonix.lib.FeatureConfig;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.paint.by.numbers.color.fun.R;

/**
 * Paint settings of the painting screen: the animation effect, on or off. Choosing one saves it
 * and marks the settings changed.
 */
public final class PaintSettingsDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;

    public final AnimEffectSelector animEffectSelector = new AnimEffectSelector();
    public boolean settingsChanged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        boolean current = PrefUtils.getBoolean(requireContext(), "prefAnimEffectThumbnail", FeatureConfig.paintAnimEffect);
        for (boolean effect : new boolean[] {true, false}) {
            SettingsAnimEffectItem item = new SettingsAnimEffectItem(inflater.getContext(), effect);
            item.setText(effect ? R.string.clicks_anim_effect_on : R.string.clicks_anim_effect_off);
            // Exactly one of the two values matches current, so one item starts selected; with
            // current false, only the off item is.
            item.setSelected(effect == current);
            item.setOnClickListener(new ClickHandler(12, this, requireActivity()));
            animEffectSelector.items.add(item);
            root.addView(item);
        }
        return root;
    }

    /** Keeps one animation-effect item selected. */
    public static final class AnimEffectSelector {
        public final java.util.List<SettingsAnimEffectItem> items = new java.util.ArrayList<>();

        public void select(SettingsAnimEffectItem selected) {
            // Compares by identity, so an item not in the list leaves every item unselected.
            for (SettingsAnimEffectItem item : items) {
                item.setSelected(item == selected);
            }
        }
    }
}
