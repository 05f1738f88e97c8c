/*
 * Event handler for the privacy icon that ignores every VastEvent.
 */
package com.ixvonix.lib

object PrivacyIconNoOpConsumer : (VastEvent) -> Unit {
    override fun invoke(p1: VastEvent) = Unit
}
