package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import com.ixvonix.lib.PrefsUtils
import com.paint.by.numbers.color.`fun`.R

/**
 * Tells the user that a theme's rewards are theirs, once per theme: the theme ("extra_theme_id")
 * is recorded in pref "prefThemeRewardIdSet".
 */
class ThemeRewardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeId = intent.getStringExtra("extra_theme_id")
        if (themeId == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_theme_reward)
        val rewarded = PrefsUtils.getStringSet(this, "prefThemeRewardIdSet")
        rewarded.add(themeId)
        PrefsUtils.putStringSet(this, "prefThemeRewardIdSet", rewarded)
        findViewById<View>(R.id.tv_ok).setOnClickListener { finish() }
    }
}
