package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingHelper
import com.ixvonix.lib.SubscriptionPlan
import com.paint.by.numbers.color.`fun`.R

/**
 * The store as a dialog, offered when a picture costs more diamonds than the user has: the premium
 * subscription, bought through billing; it closes once paid.
 */
class PurchaseDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_purchase, container, false).apply {
            findViewById<View>(R.id.tv_buy).setOnClickListener {
                BillingHelper().purchase(requireActivity(), SubscriptionPlan.WEEKLY.productId, "subs") { paid ->
                    if (paid) dismissAllowingStateLoss()
                }
            }
            findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        }

    companion object {
        /** While in-app purchases are on and the store dialog is not already open. */
        fun shouldShow(activity: FragmentActivity) =
            AppConfig.disableIAB != true && activity.supportFragmentManager.findFragmentByTag("promotion_store_dialog") == null

        @JvmStatic
        fun newInstance(from: String) = PurchaseDialog().apply { arguments = Bundle().apply { putString("from", from) } }
    }
}
