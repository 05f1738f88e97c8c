package com.ixvonix.lib

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.paint.by.numbers.color.`fun`.R

/**
 * The dialog of an app card: the app's preview, name, downloads and texts, and a button that
 * opens its store page. [source] names where it was opened from, for the analytics events.
 */
class CardAppDialog(
    activity: FragmentActivity,
    cardName: String,
    downloadNum: Int,
    gpUrl: String,
    imgUrl: String,
    brief: String?,
    description: String?,
    source: String
) {
    /** Told when the dialog goes away. */
    var listener: Listener? = null

    val dialog: Dialog? = Dialog(activity).apply {
        setContentView(R.layout.dialog_card_app)
        findViewById<TextView>(R.id.tv_app_name).text = cardName
        findViewById<TextView>(R.id.tv_download_num).text = activity.getString(R.string.card_app_downloads, downloadNum)
        findViewById<TextView>(R.id.tv_brief).text = brief
        findViewById<TextView>(R.id.tv_description).text = description
        Glide.with(activity).load(imgUrl).into(findViewById<ImageView>(R.id.iv_preview))
        findViewById<TextView>(R.id.tv_install).setOnClickListener {
            Analytics.logEventWithParams(Bundle().apply { putString("from", source) }, "CardApp_Install_onClick")
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(gpUrl)))
            dismiss()
        }
        setOnDismissListener { listener?.onDismissed() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    interface Listener {
        fun onDismissed()
    }
}
