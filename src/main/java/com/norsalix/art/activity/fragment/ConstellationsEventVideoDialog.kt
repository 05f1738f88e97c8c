/*
 * Dialog that trades a rewarded video for gacha stars. Watch requests an ad from a manager owned
 * by this dialog. A reward adds stars to the shared constellation info and then notifies the
 * callback. Closing the ad dismisses the dialog, and the manager is destroyed with the view.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.AdManagers
import com.norsalix.art.model.ConstellationInfo
import com.paint.by.numbers.color.`fun`.R

/** Offers a rewarded video for [STARS_PER_VIDEO] stars of the constellation gacha. */
class ConstellationsEventVideoDialog : BaseDialogFragment() {
    interface OnRewardListener {
        fun onReward()
    }

    var rewardCallback: OnRewardListener? = null

    /**
     * One manager per dialog instance, released in onDestroyView.
     */
    private val adManager = AdManagers.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_constellations_event_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_watch).setOnClickListener {
            adManager.request(requireActivity(), object : AdManager.AdListener() {
                override fun onRewarded(amount: Int, unit: String?) {
                    // Stars are added before the callback runs, so the callback sees the new
                    // total.
                    ConstellationInfo.constellationInfo.addStars(STARS_PER_VIDEO)
                    rewardCallback?.onReward()
                }

                // Allows state loss, since the ad may close after the activity has saved its
                // state, when a plain dismiss would throw.
                override fun onAdClosed() = dismissAllowingStateLoss()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view, so an ad request does not outlive the dialog's view.
        adManager.destroy()
    }

    companion object {
        /**
         * For example, three watched videos give 3 × 200 = 600 stars.
         */
        const val STARS_PER_VIDEO = 200
    }
}
