/*
 * A yes/no dialog for spending diamonds: newInstance puts the price into the arguments,
 * onCreateView formats it into the message, and confirm closes the dialog and then calls the
 * listener, while cancel only closes it.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.paint.by.numbers.color.`fun`.R

/** Asks whether to spend the price in diamonds on a picture; "unlock" tells the listener. */
class DiamondConfirmDialog : BaseDialogFragment() {
    interface Listener {
        fun onConfirm()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_diamond_confirm, container, false).apply {
            // requireArguments throws if the dialog was built without newInstance, since there is
            // then no bundle to read the price from.
            findViewById<TextView>(R.id.tv_message).text = getString(R.string.diamond_confirm_message, requireArguments().getInt(ARG_PRICE))
            findViewById<View>(R.id.tv_confirm).setOnClickListener {
                dismissAllowingStateLoss()
                // The listener is a plain field rather than an argument, so after the system
                // re-creates the dialog it is null and confirm only closes.
                listener?.onConfirm()
            }
            findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        }

    companion object {
        private const val ARG_PRICE = "price"

        fun newInstance(price: Int) = DiamondConfirmDialog().apply { arguments = Bundle().apply { putInt(ARG_PRICE, price) } }
    }
}
