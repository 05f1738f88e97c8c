/*
 * Zero-argument function object that does nothing, passed to the MraidWebView.
 */
package com.ixvonix.lib

object PreparedVastResourceNoOpCallback : () -> Unit {
    override fun invoke()  = Unit
}
