/*
 * A reward dialog driven by its arguments: newInstance packs the hint count, an analytics event
 * name and a message, and onViewCreated shows them and logs the event. Claim adds the count to the
 * stored hint total and publishes the new total before closing.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.HintManager
import com.ixvonix.lib.PrefUtils
import com.paint.by.numbers.color.`fun`.R

/** The hints given for installing a promoted app: its message, the count, and a claim button that adds them. */
class DownloadApkRewardDialogFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_download_apk_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A missing rewardCount reads as 0, so claim would add nothing.
        val count = args.getInt("rewardCount")
        view.findViewById<TextView>(R.id.tv_message).text = args.getString("message")
        view.findViewById<TextView>(R.id.tv_count).text = getString(R.string.reward_count, count)
        // This is logged each time the view is created, not once per dialog, and a null event logs
        // nothing.
        args.getString("event")?.let { Analytics.logEvent(it) }
        view.findViewById<View>(R.id.tv_claim).setOnClickListener {
            // With 3 hints stored and a count of 5, the total written and posted is 8.
            val hints = PrefUtils.getPreferences().getInt("prefRewardHintCount", 0) + count
            PrefUtils.getPreferences().edit().putInt("prefRewardHintCount", hints).apply()
            // postValue hands the new total to the hint state's observers on the main thread.
            HintManager.hintState.value.hintCount.postValue(hints)
            dismiss()
        }
    }

    companion object {
        fun newInstance(rewardCount: Int, event: String, message: String?) = DownloadApkRewardDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("rewardCount", rewardCount)
                putString("event", event)
                putString("message", message)
            }
        }
    }
}
