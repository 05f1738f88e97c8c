package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.norsalix.art.model.ConstellationInfo

/**
 * The stars held on the gacha board. A tap spends [ConstellationInfo.GACHA_STARS] stars on a draw
 * when there are enough and something is left to draw, else asks for a video to earn more.
 */
class ConstellationsStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    interface ConstellationListener {
        fun onStartGacha()
        fun onWatchVideo()
    }

    private var listener: ConstellationListener? = null

    init {
        setOnClickListener {
            val info = ConstellationInfo.constellationInfo
            if (!info.hasEnoughStar(ConstellationInfo.GACHA_STARS)) {
                listener?.onWatchVideo()
            } else if (!info.isAllRedeemed()) {
                info.addStars(-ConstellationInfo.GACHA_STARS)
                refreshStars()
                listener?.onStartGacha()
            }
        }
    }

    fun setListener(listener: ConstellationListener) {
        this.listener = listener
    }

    fun refreshStars() {
        text = ConstellationInfo.constellationInfo.stars.toString()
    }
}
