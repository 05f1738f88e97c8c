/*
 * Wraps one fixed fragment as a no-argument function that returns it.
 */
package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment

class HintFragmentSupplier(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
