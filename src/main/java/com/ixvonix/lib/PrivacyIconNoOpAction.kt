/*
 * Clickthrough handler for the privacy icon that does nothing.
 */
package com.ixvonix.lib

object PrivacyIconNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
