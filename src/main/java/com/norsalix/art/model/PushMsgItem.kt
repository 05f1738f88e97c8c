package com.norsalix.art.model

/** A push message as the push service hands it over; the developer screen keeps one for its tests. */
class PushMsgItem
