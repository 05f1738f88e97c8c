package com.ixvonix.lib

/** A reason on the feedback form; [needsEmail] reasons are explained by mail, the others only counted. */
data class FeedbackReason(@JvmField val titleRes: Int, @JvmField val needsEmail: Boolean)
