package com.ixvonix.lib

import android.content.SharedPreferences
import com.norsalix.art.activity.SettingsActivity

/**
 * Redraws the settings rows whose preference changed: the highlight-area pattern and the paint
 * effect thumbnails.
 */
class PreferenceObserver(private val activity: SettingsActivity, private val index: Int) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "prefHighlightAreaPattern" -> activity.setupHighlightArea()
            "prefAnimEffectThumbnail" -> activity.setupEffectThumbnail()
        }
    }
}
