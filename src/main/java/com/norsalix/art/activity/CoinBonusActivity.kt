package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.DoubleRewardTranslationListener
import com.ixvonix.lib.dpToPx
import com.paint.by.numbers.color.`fun`.R

/** The coin bonus: the multiplied reward ("amount") slides up into place as the screen opens. */
class CoinBonusActivity : BaseActivity() {
    lateinit var clDoubleRewardAmount: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coin_bonus)
        clDoubleRewardAmount = findViewById(R.id.cl_double_reward_amount)
        findViewById<TextView>(R.id.tv_amount).text = getString(R.string.coin_bonus_amount, intent.getIntExtra(EXTRA_AMOUNT, 0))
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(DoubleRewardTranslationListener(this@CoinBonusActivity, 48f.dpToPx, 0f))
            duration = 500L
            start()
        }
    }

    companion object {
        /** The doubled reward, as the reward screen's ad gave it. */
        const val EXTRA_AMOUNT = "amount"
    }
}
