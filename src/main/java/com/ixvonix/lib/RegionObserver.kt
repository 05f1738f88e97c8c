package com.ixvonix.lib

/** Sets RegionConfig.inRegion from the region list for the user's country. */
class RegionObserver(private val country: String) : ObserveOnSource.Observer<Set<String>> {
    override fun onSuccess(value: Set<String>) {
        RegionConfig.inRegion = value.contains(country)
    }

    override fun onError(error: Throwable) {
        CrashReporter.report(error)
    }
}
