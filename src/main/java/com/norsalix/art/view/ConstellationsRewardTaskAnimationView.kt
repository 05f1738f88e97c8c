/*
 * Inflates the reveal overlay from one layout and makes its parts public views that callers can
 * animate. setTask records the picture and loads its preview into the card image. setConstellation
 * writes the name under that image, and setListener sends a tap anywhere on the overlay to a
 * callback that takes no arguments.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.ConstellationType
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.color.`fun`.R

/**
 * The overlay that reveals a picture won: a dimmed background with a glow, a light, and the card
 * with the picture and the constellation's name. A tap on it goes to the listener.
 */
class ConstellationsRewardTaskAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val dimBackground: View
    val glowBackground: View
    val lightView: View
    val taskCardView: View
    val insideTaskGetImgView: ImageView
    val bottomInsideTaskGetImgView: TextView

    var taskBrief: PaintingTaskBrief? = null
        private set

    init {
        inflate(context, R.layout.view_reward_task_animation, this)
        dimBackground = findViewById(R.id.v_dim_background)
        glowBackground = findViewById(R.id.v_glow_background)
        lightView = findViewById(R.id.iv_light)
        taskCardView = findViewById(R.id.cl_task_card)
        insideTaskGetImgView = findViewById(R.id.iv_task_get_img)
        bottomInsideTaskGetImgView = findViewById(R.id.tv_task_get_img)
    }

    fun setConstellation(type: ConstellationType) {
        // Uses the type's name property directly, without looking up a string resource.
        bottomInsideTaskGetImgView.text = type.name
    }

    fun setTask(task: PaintingTaskBrief) {
        taskBrief = task
        // When CommonUtils.isValidContext rejects the context, the image is not loaded and the
        // card keeps its old image, but taskBrief already holds the new picture.
        if (CommonUtils.isValidContext(context)) Glide.with(this).load(task.getPreview(false, true)).into(insideTaskGetImgView)
    }

    fun setListener(listener: () -> Unit) = setOnClickListener { listener() }
}
