package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.paint.by.numbers.color.`fun`.R

/**
 * Tells the user that the account's cloud save is in use on another device and offers the two
 * ways on: switch account, or log in again here. Either choice closes the dialog. One is shown at
 * a time.
 */
class LogInDifferentDeviceDialog : DialogFragment() {

    interface Listener {
        fun onSwitchAccount()
        fun onRetryLogIn()
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showing = true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        showing = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_log_in_different_device, container, false)
        view.findViewById<View>(R.id.btn_switch_account)!!.setOnClickListener {
            dismiss()
            listener?.onSwitchAccount()
        }
        view.findViewById<View>(R.id.btn_retry_log_in)!!.setOnClickListener {
            dismiss()
            listener?.onRetryLogIn()
        }
        return view
    }

    override fun onDestroy() {
        showing = false
        super.onDestroy()
    }

    companion object {
        @JvmField
        var showing = false

        fun canShow(activity: FragmentActivity): Boolean =
            !showing && !activity.isFinishing && !activity.isDestroyed
    }
}
