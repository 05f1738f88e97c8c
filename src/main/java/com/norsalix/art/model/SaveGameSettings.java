/*
 * Builds and applies the cloud-save record of settings. local reads only the keys listed in
 * SWITCHES as booleans and in CHOICES as ints, and of those only the keys present in prefs, into
 * sorted maps. mergeIntoLocal writes every downloaded entry over the local value in one commit, so
 * the account's settings replace this install's. A setting the user never changed is absent from
 * the record, so this install keeps its own value for it.
 */
package com.norsalix.art.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * The settings screen's choices ("type_settings"), kept locally in their own prefs: the switches
 * and the picked options that the user has set.
 */
@JsonObject
public class SaveGameSettings extends SaveGameBaseData {

    /**
     * Each key here must hold a boolean pref, because local reads it with getBoolean.
     */
    private static final String[] SWITCHES = {"prefAutoChangeColor", "prefShowDoubleHints", "prefShowCompleteInLibrary",
            "prefShowStarsAnimation", "prefFinishedVibration", "prefPlayMusic", "prefAnimEffectThumbnail"};
    /**
     * Each key here must hold an int pref, because local reads it with getInt.
     */
    private static final String[] CHOICES = {"prefHighlightAreaPattern", "prefSkin"};

    @JsonField(name = "switches")
    public Map<String, Boolean> switches;

    @JsonField(name = "choices")
    public Map<String, Integer> choices;

    public SaveGameSettings() {
    }

    /** This install's settings. */
    public static SaveGameSettings local(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SaveGameSettings data = new SaveGameSettings();
        data.switches = new TreeMap<>();
        data.choices = new TreeMap<>();
        for (String key : SWITCHES) {
            // The contains check keeps unset keys out, so the default false is not saved as if the
            // user had chosen it; for example, if prefPlayMusic was never toggled, it has no
            // entry.
            if (prefs.contains(key)) data.switches.put(key, prefs.getBoolean(key, false));
        }
        for (String key : CHOICES) {
            if (prefs.contains(key)) data.choices.put(key, prefs.getInt(key, 0));
        }
        return data;
    }

    /** The account's settings are taken as they were saved. */
    @Override
    public void mergeIntoLocal(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (switches != null) {
            // Downloaded keys are written as they come and are not checked against SWITCHES.
            for (Map.Entry<String, Boolean> entry : switches.entrySet()) editor.putBoolean(entry.getKey(), entry.getValue());
        }
        if (choices != null) {
            for (Map.Entry<String, Integer> entry : choices.entrySet()) editor.putInt(entry.getKey(), entry.getValue());
        }
        // One commit applies all the switches and choices together, synchronously.
        editor.commit();
    }
}
