package com.ixvonix.lib

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.firebase.auth.FirebaseAuth
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.fragment.LoginFragment

/**
 * Settings rows: 0 log out (then the log-in dialog, whose result goes to settingsCallback), 1 clear
 * cache (asks for storage access first; the result starts the clearing), 2 version (the developer
 * screen, which checks its own gate), 3 paint effect (on or off).
 */
class SettingsActionClickHandler(private val activity: SettingsActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                FirebaseAuth.getInstance().signOut()
                LogOutRelogInListener(activity).onLogOut()
                view.visibility = View.GONE
                LoginFragment.newInstance(activity.settingsCallback).show(activity.supportFragmentManager, "login")
            }
            1 -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
            2 -> activity.startActivity(Intent(activity, DeveloperActivity::class.java))
            3 -> PrefUtils.putBoolean(activity, "prefAnimEffectThumbnail",
                !PrefUtils.getBoolean(activity, "prefAnimEffectThumbnail", FeatureConfig.paintAnimEffect))
        }
    }
}
