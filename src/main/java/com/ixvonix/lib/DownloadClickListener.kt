/*
 * Saves a badge poster to the gallery. The first callback inserts the rendered bitmap through
 * MediaStoreUtils, and the second shows a success or failure toast depending on whether that
 * insert gave a non-null result.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.model.BadgeEventInfo
import com.paint.by.numbers.color.`fun`.R

/** Download on the badge event screen (kind 1): renders the badge's poster and saves it to the gallery. */
class DownloadClickListener(private val kind: Int, private val activity: BadgeEventActivity, private val info: BadgeEventInfo) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 1 ignores the tap.
        if (kind != 1) return
        // Shared by both callbacks. When the second one runs, it stays null unless the first has
        // stored a result, so the toast then reports failure.
        var saved: String? = null
        BadgeEventActivity.BadgeEventHelper.showPoster(activity, info.badgeImgPoster, Function1 { poster: Any? ->
            saved = MediaStoreUtils.insertImage(activity.contentResolver, poster as Bitmap, info.id, activity.getString(com.bytedance.R.string.app_name))
        }, {
            Toast.makeText(activity, if (saved != null) R.string.toast_message_download_success else R.string.toast_message_download_fail,
                Toast.LENGTH_SHORT).show()
        })
    }
}
