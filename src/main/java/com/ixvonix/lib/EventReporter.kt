package com.ixvonix.lib

/**
 * Reports app events; the report carries the app and device fields sent with each event.
 */
object EventReporter {
    var userType = "new"
    var reportToServer = false
    var inForeground = true
        private set
    val report = Report()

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
