package com.norsalix.art.database.entity

/** A picture the user has unlocked. */
class UnlockTaskInfo(val taskId: String)
