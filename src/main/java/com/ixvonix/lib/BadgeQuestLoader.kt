/*
 * Shows one painting task's standing in a quest on a badge row by setting the row's state label,
 * label color, icon and check mark. setBadge looks up the quest status in the calling coroutine's
 * context, then switches to the main dispatcher for every view change. The four states are tested
 * in a fixed order (collected, unfinished, opened, coming soon), and the first match wins. Icons
 * load through Glide only after ViewUtils.isContextValid accepts the holder's context.
 */
package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeQuestLoader(private val questInfo: QuestInfo, private val brief: PaintingTaskBrief, private val holder: BadgeQuestViewHolder) {

    suspend fun setBadge() {
        // With no quest found for the id, the method returns before touching any view, so the
        // holder keeps whatever it already showed.
        val status = QuestRepository.findQuest(questInfo.id) ?: return
        // View writes are moved to the main thread here; the repository lookup above runs on
        // whatever dispatcher called setBadge.
        withContext(Dispatchers.Main) {
            // Collected is checked first, so a task listed as both collected and unfinished shows
            // as collected.
            if (status.collectedTaskIds.contains(brief.id, false)) {
                holder.stateText.text = holder.itemView.context.getString(R.string.collected)
                holder.stateText.setTextColor(holder.itemView.context.getColor(R.color.badge_quest_state_color_collected))
                holder.iconView.setVisibility(View.GONE)
                holder.checkView.setVisibility(View.VISIBLE)
            } else if (status.unfinishedTaskIds.contains(brief.id, false)) {
                holder.stateText.text = holder.itemView.context.getString(R.string.unfinished)
                holder.stateText.setTextColor(holder.itemView.context.getColor(R.color.badge_quest_state_color_unfinished))
                holder.iconView.setVisibility(View.GONE)
                holder.checkView.setVisibility(View.VISIBLE)
            } else if (brief.isOpened()) {
                holder.stateText.text = holder.itemView.context.getString(R.string.uncollected)
                holder.stateText.setTextColor(holder.itemView.context.getColor(R.color.badge_quest_state_color_uncollected))
                // If the context check fails, only the label and check mark update and no icon
                // request is made.
                if (ViewUtils.isContextValid(holder.itemView.context)) {
                    holder.iconView.setVisibility(View.VISIBLE)
                    Glide.with(holder.itemView.context).load(questInfo.iconUrl).into(holder.iconView)
                }
                holder.checkView.visibility = View.GONE
            } else {
                holder.stateText.text = holder.itemView.context.getString(R.string.coming_soon)
                holder.stateText.setTextColor(holder.itemView.context.getColor(R.color.badge_quest_state_color_coming_soon))
                if (ViewUtils.isContextValid(holder.itemView.context)) {
                    holder.iconView.setVisibility(View.VISIBLE)
                    // Loaded as a bitmap so it can be processed before display; falls back to the plain icon on failure
                    val target = object : CustomTarget<Bitmap>() {
                        // On failure, the raw icon URL is loaded straight into the view, after the
                        // context is checked again because time has passed since the request.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            if (ViewUtils.isContextValid(holder.itemView.context)) {
                                Glide.with(holder.itemView.context).load(questInfo.iconUrl).into(holder.iconView)
                            }
                        }

                        // An exception from processing is printed and reported, and then the icon
                        // keeps its earlier image.
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            try {
                                val processed = BitmapUtils.process(resource)
                                holder.iconView.setImageBitmap(processed)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                CrashReporter.report(e)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    }
                    Glide.with(holder.itemView.context).asBitmap()
                        .load(questInfo.iconUrl)
                        .into(target)
                }
                holder.checkView.visibility = View.GONE
            }
        }
    }

}
