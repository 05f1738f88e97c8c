package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.PaintingTaskBrief

/** A picture tile of the badge event screen, of its badge event. */
class BadgeEventTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EventTaskView(context, attrs) {
    var task: PaintingTaskBrief?
        get() = taskBrief
        set(value) {
            taskBrief = value
        }

    var badgeEvent: BadgeEventInfo? = null
}
