/*
 * Shows a picture's preview and what its unlock costs in props. An unlock tap tries a coupon
 * first, then props, and otherwise shows a toast. Both successful paths end in unlocked, which
 * reports the task id and then closes, so the listener hears onUnlocked before onClose. The close
 * button reports only onClose. The coupon dialog is a child of this one, so it goes away with it.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixvonix.lib.BillingViewModel
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.CardEventInfo
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.launch

/**
 * Unlocks one picture of a card event (arguments "id", "preview_url", "task_id", "task_type"): with
 * a card-event coupon when the user holds one (through [CardEventUseCouponDialogFragment]), else
 * for the props a draw costs.
 */
class UnlockCouponDialog : BaseDialogFragment() {
    interface Listener {
        fun onClose()
        fun onUnlocked(taskId: String)
    }

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_unlock_coupon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // A missing or unknown id leaves info null: the label then shows 0 props, and a tap
        // without a coupon can only end in the toast.
        val info = CardEventInfo.getEvent(args.getString("id") ?: "")
        val taskId = args.getString("task_id") ?: ""
        Glide.with(this).load(args.getString("preview_url")).into(view.findViewById<ImageView>(R.id.iv_preview))
        view.findViewById<TextView>(R.id.tv_unlock).text = getString(R.string.card_event_unlock_props, info?.lotteryPropsNum ?: 0)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { close() }
        view.findViewById<View>(R.id.tv_unlock).setOnClickListener {
            // Taps are ignored unless the host is a CardEventActivity, whose billing model
            // supplies the coupon price.
            val activity = activity as? CardEventActivity ?: return@setOnClickListener
            lifecycleScope.launch {
                if (CardEventUseCouponDialogFragment.hasCoupon(activity)) {
                    useCoupon(activity, info, taskId)
                } else if (info?.unlockWithProps(taskId) == true) {
                    unlocked(taskId)
                } else {
                    Toast.makeText(activity, R.string.card_event_not_enough_props, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun useCoupon(activity: CardEventActivity, info: CardEventInfo?, taskId: String) {
        val couponDialog = CardEventUseCouponDialogFragment()
        couponDialog.arguments = Bundle().apply {
            // The price is passed only when billing prices have loaded and include the card
            // unlock; otherwise the bundle stays empty.
            activity.billingViewModel.priceInfo.value?.get(BillingViewModel.CARD_UNLOCK)?.let { putString("price", it.formattedPrice) }
        }
        couponDialog.listener = object : CardEventUseCouponDialogFragment.CouponListener {
            // Dismissing the coupon dialog leaves this dialog open, so the user can still close it
            // or try again.
            override fun onDismiss() = couponDialog.dismiss()

            override fun onCouponUsed() {
                info?.unlock(taskId)
                unlocked(taskId)
            }
        }
        couponDialog.show(childFragmentManager, "card_event_use_coupon")
    }

    private fun unlocked(taskId: String) {
        listener?.onUnlocked(taskId)
        close()
    }

    private fun close() {
        listener?.onClose()
        dismissAllowingStateLoss()
    }
}
