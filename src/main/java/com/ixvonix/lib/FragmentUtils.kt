package com.ixvonix.lib

import androidx.fragment.app.Fragment

/** Fragment state checks. */
object FragmentUtils {
    /** Added, not detached, and on an activity still in use. */
    @JvmStatic
    fun isAlive(fragment: Fragment) = fragment.isAdded && !fragment.isDetached && fragment.activity?.isContextValid() == true
}
