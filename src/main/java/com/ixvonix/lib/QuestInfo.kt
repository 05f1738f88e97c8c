package com.ixvonix.lib

/** A quest: its id and the badge icon it awards. */
class QuestInfo(val id: String, val iconUrl: String?)
