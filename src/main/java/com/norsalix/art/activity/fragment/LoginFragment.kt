package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.auth.FirebaseAuth
import com.ixvonix.lib.SaveSyncManager
import com.paint.by.numbers.color.`fun`.R

/**
 * Log-in for cloud save: log in signs this device's account in and tells [listener] it succeeded;
 * closing it tells the listener it did not.
 */
class LoginFragment : BaseDialogFragment() {
    fun interface OnResultListener {
        fun onResult(success: Boolean)
    }

    var listener: OnResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_login, container, false).apply {
            findViewById<View>(R.id.tv_log_in)!!.setOnClickListener {
                FirebaseAuth.getInstance().signIn(SaveSyncManager.getDeviceId(requireContext()))
                dismissAllowingStateLoss()
                listener?.onResult(true)
            }
            findViewById<View>(R.id.iv_close)!!.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onResult(false)
            }
        }

    companion object {
        fun newInstance(listener: OnResultListener) = LoginFragment().apply { this.listener = listener }
    }
}
