package com.norsalix.art.database.entity

/** A picture the user has unlocked. */
class UnlockTaskInfo(@JvmField val taskId: String)
