/*
 * Shows one badge in a dialog built by create, which puts the badge's URL, key and "new" flag in
 * the arguments. onViewCreated reads the URL and the flag to fill the image and title. Explore
 * calls the listener first and then closes the dialog.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonix.lib.BadgeData
import com.norsalix.art.tasklist.BadgeImageData
import com.paint.by.numbers.color.`fun`.R

/** One badge large, "new" when just earned, with a way on to more badge events. */
class BadgeDetailDialog : BaseDialogFragment() {
    interface Listener {
        fun onExploreMore()
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the no-title style only if no theme was chosen earlier.
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_badge_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the dialog was made without arguments, so it must be built through create.
        val args = requireArguments()
        BadgeImageLoader(view.findViewById(R.id.iv_badge)).invoke(BadgeImageData(imageUrl = args.getString("url")))
        // The "new" flag picks the title: true shows badge_new, and false or missing shows
        // badge_collected.
        view.findViewById<TextView>(R.id.tv_title).setText(if (args.getBoolean("new")) R.string.badge_new else R.string.badge_collected)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_explore).setOnClickListener {
            // The listener runs before dismiss, so it acts while the dialog is still attached.
            listener?.onExploreMore()
            dismiss()
        }
    }

    companion object {
        fun create(badge: BadgeData, isNew: Boolean) = BadgeDetailDialog().apply {
            arguments = Bundle().apply {
                // "key" is stored but is not read in onViewCreated.
                putString("key", badge.key)
                putString("url", badge.url)
                putBoolean("new", isNew)
            }
        }
    }
}
