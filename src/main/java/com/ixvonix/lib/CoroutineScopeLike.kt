package com.ixvonix.lib

import kotlinx.coroutines.CoroutineScope

/** The scope a suspend lambda runs in. */
interface CoroutineScopeLike : CoroutineScope
