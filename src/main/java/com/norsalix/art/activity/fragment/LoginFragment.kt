/*
 * A sign-in dialog: the log-in button starts the Google sign-in screen from this fragment, the
 * result returns through onActivityResult, and LogInManager processes it. Each outcome, and the
 * close icon, ends in close, which dismisses the dialog and reports success or failure.
 */
package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.ixvonix.lib.LogInManager
import com.paint.by.numbers.color.`fun`.R

/**
 * Log-in for cloud save: log in runs the app's sign-in (request 9002), whose account
 * [LogInManager.handleSignInResult] signs back in before [listener] hears the outcome; closing it
 * tells the listener it did not.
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
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult under 9002.
                this@LoginFragment.startActivityForResult(GoogleSignIn.getSignInIntent(requireActivity()), 9002)
            }
            findViewById<View>(R.id.iv_close)!!.setOnClickListener { close(false) }
        }

    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the super call.
        if (requestCode != 9002) return
        LogInManager.handleSignInResult(requireActivity(), data, object : LogInManager.Callback {
            override fun onFailure() = close(false)

            override fun onSuccess() = close(true)
        })
    }

    private fun close(success: Boolean) {
        dismissAllowingStateLoss()
        // Dismissal comes first, so the listener runs with the dialog already closing; with no
        // listener nothing is reported.
        listener?.onResult(success)
    }

    companion object {
        /**
         * The listener is a field, not an argument, so a dialog re-created by the system has none.
         */
        fun newInstance(listener: OnResultListener) = LoginFragment().apply { this.listener = listener }
    }
}
