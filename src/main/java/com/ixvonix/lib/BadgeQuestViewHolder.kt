package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.color.`fun`.R

/** A badge quest row: its state text, badge icon and check mark. */
class BadgeQuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val stateText: TextView = itemView.findViewById(R.id.tv_quest_state)
    val iconView: ImageView = itemView.findViewById(R.id.iv_quest_icon)
    val checkView: View = itemView.findViewById(R.id.iv_quest_check)
}
