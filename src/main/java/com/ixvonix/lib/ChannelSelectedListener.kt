/*
 * Stores the developer spinner's chosen channel under pref_install_channel on each selection;
 * clearing the selection keeps the last stored value.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.AdapterView
import com.norsalix.art.activity.DeveloperActivity

/** Developer spinner: the install channel to test with, kept in "pref_install_channel". */
class ChannelSelectedListener(private val activity: DeveloperActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The item's toString is what gets stored.
        PrefsUtils.putString(activity, "pref_install_channel", parent.getItemAtPosition(position).toString())
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
