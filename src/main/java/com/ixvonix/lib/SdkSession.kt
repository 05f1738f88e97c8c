package com.ixvonix.lib

import android.content.Context

/** A part of the ad SDK that keeps its shared instance. */
interface SdkComponent

/** The SDK instance shared by its components. */
class SdkInstance

/** What a session is bound to. */
class SessionConfig

/** Builds the custom user events a session reports. */
class CustomUserEventBuilderService

/** The state a session starts from. */
class SessionState

/** The data a session carries. */
class SessionData

/** Handles a session's work when no other handler is given. */
object DefaultSessionHandler

/** Listens to a session when no other listener is given. */
object DefaultSessionListener

/** One ad SDK session: what it was created with. */
class Session(
    val context: Context,
    val config: SessionConfig,
    val customUserEventBuilderService: CustomUserEventBuilderService,
    val sessionId: String,
    val isTestMode: Boolean,
    val state: SessionState,
    val handler: DefaultSessionHandler,
    val listener: DefaultSessionListener,
    val data: SessionData
)
