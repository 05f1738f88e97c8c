package com.norsalix.art.activity.fragment

import com.ixvonix.lib.CardAppDialog

/** Lets the library forget its app-card dialog once that dialog is gone. */
class PaintingDialogCallback(private val fragment: PaintingTaskListContainerFragment) : CardAppDialog.Listener {
    override fun onDismissed() {
        fragment.cardDialog = null
    }
}
