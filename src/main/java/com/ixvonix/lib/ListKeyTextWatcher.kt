package com.ixvonix.lib

import android.text.Editable
import android.text.TextWatcher
import com.norsalix.art.activity.DeveloperActivity

/** Developer field: the list key typed is kept as the install campaign that picks the library's list. */
class ListKeyTextWatcher(private val activity: DeveloperActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        PrefsUtils.putString(activity, "pref_install_campaign", s.toString())
    }
}
