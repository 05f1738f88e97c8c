package com.ixvonix.lib

import androidx.fragment.app.Fragment

/** Base of the main screen's tab pages. */
abstract class BaseFragment : Fragment() {
    /** Scrolls the page back to its top, as when its tab is tapped again. */
    open fun scrollToTop() {}
}
