package com.ixvonix.lib

import android.os.Bundle
import com.norsalix.art.activity.EventReportActivity

/**
 * Reports app events; the report carries the app and device fields sent with each event. While
 * events go to the server, each is also listed for the event report viewer.
 */
object EventReporter {
    var userType = "new"
    var reportToServer = false
    var inForeground = true
        private set
    val report = Report()

    fun log(name: String, params: Bundle?) {
        if (reportToServer) {
            @Suppress("UNCHECKED_CAST")
            (EventReportActivity.entries.value as MutableList<EventEntry>).add(EventEntry(name, params?.keySet()?.joinToString { "$it=${params.get(it)}" }))
        }
    }

    fun setForeground(foreground: Boolean) {
        inForeground = foreground
    }

    /** The fields sent with each event. */
    class Report {
        val fields = HashMap<String, Any>()

        fun setPackageName(packageName: String) { fields["package"] = packageName }
        fun setCountry(country: String) { fields["country"] = country }
        fun setVersion(version: Int) { fields["version"] = version }
        fun setUid(uid: String) { fields["uid"] = uid }
        fun setIp(ipv4: String?, ipv6: String?) {
            ipv4?.let { fields["ipv4"] = it }
            ipv6?.let { fields["ipv6"] = it }
        }
    }
}
