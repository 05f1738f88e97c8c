/*
 * Presents a dialog that offers to spend a stored card-event unlock coupon. The coupon count is an
 * Int kept in Prefs under the CARD_TEMPLATE_EVENTS group. The hasCoupon helper and the Use button
 * both read the same key. Use decrements that count and reports onCouponUsed to the listener the
 * host sets. The Continue and close buttons report onDismiss. The price shown in the description
 * comes from the "price" argument.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.PrefGroup
import com.ixvonix.lib.Prefs
import com.ixvonix.lib.WindowUtils
import com.ixvonix.lib.awaitResult
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.CardEventActivity
import kotlinx.coroutines.launch

class CardEventUseCouponDialogFragment : BaseDialogFragment() {

    interface CouponListener {
        fun onDismiss()

        fun onCouponUsed()
    }

    companion object {
        /**
         * This is true only for a stored count of at least 1. For example, 0 gives false and 3
         * gives true.
         */
        suspend fun hasCoupon(activity: CardEventActivity): Boolean {
            val prefGroup = PrefGroup.CARD_TEMPLATE_EVENTS
            val count: Int = awaitResult(Prefs.read(activity, prefGroup, "prefCardEventUnlockCoupon", null))
            return count > 0
        }
    }

    var listener: CouponListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the no-title
        // transparent theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_card_event_use_coupon_guide, container, false)
        dialog?.window?.apply {
            WindowUtils.setup(0, this, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // When no "price" argument is passed, this fixed string is shown instead.
        val price = arguments?.getString("price") ?: "$1.99"

        // Legacy HTML mode lets markup inside the formatted string resource render as styled text.
        view.findViewById<AppCompatTextView>(R.id.tv_description).text =
            HtmlCompat.fromHtml(activity.resources.getString(R.string.card_event_use_coupon_description, price), HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.findViewById<AppCompatTextView>(R.id.tv_use_button).setOnClickListener {
            useCoupon(activity)
        }
        view.findViewById<AppCompatTextView>(R.id.tv_continue_button).setOnClickListener {
            // These two buttons only notify the listener. Nothing in this class dismisses the
            // dialog on this path.
            listener?.onDismiss()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            listener?.onDismiss()
        }
        Analytics.logEvent("CardEvent_UnlockDialog_show")
    }

    private fun useCoupon(activity: FragmentActivity) {
        // This runs in the fragment's lifecycleScope, so the read and write are cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            val prefGroup = PrefGroup.CARD_TEMPLATE_EVENTS
            val count: Int = awaitResult(Prefs.read(activity, prefGroup, "prefCardEventUnlockCoupon", null))
            // With a count of 2, this writes 1 and fires onCouponUsed. With 0, nothing is written
            // and no callback fires. The dialog is still dismissed and the event still tracked in
            // both cases.
            if (count - 1 >= 0) {
                Prefs.write(activity, prefGroup, "prefCardEventUnlockCoupon", count - 1)
                listener?.onCouponUsed()
            }
            // The coroutine can resume after state is saved, so this form avoids the exception a
            // plain dismiss would throw then.
            dismissAllowingStateLoss()
            Analytics.track(BundleFactory.create("button", "use"), "CardEvent_UnlockDialog_show")
        }
    }
}
