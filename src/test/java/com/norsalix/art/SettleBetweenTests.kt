package com.norsalix.art

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Gives the replies a finished test still waits for (the server replacement answers within
 * milliseconds) time to reach the main looper before Robolectric clears it for the next test, so
 * they never run while the next test's application is half set up.
 */
class SettleBetweenTests : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = Thread.sleep(150)
}
