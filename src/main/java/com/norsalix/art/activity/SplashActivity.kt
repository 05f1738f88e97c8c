package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.updateWidgetState
import com.norsalix.art.widget.WidgetDataInfo
import com.norsalix.art.widget.WidgetStateRepository
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.launch

/**
 * The launcher screen: records the widget that opened the app, then opens the launch-time
 * Halloween promotion when its gate allows, else the main screen, handing on the launch's extras
 * (a push's or a widget's target).
 */
class SplashActivity : BaseActivity() {
    val widgetStateRepository = WidgetStateRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val info = WidgetDataInfo.from(intent)
        lifecycleScope.launch {
            updateWidgetState(this@SplashActivity, info)
            val next = if (HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(this@SplashActivity)) {
                Intent(this@SplashActivity, HalloweenPromotionActivity::class.java).putExtras(intent)
                    .putExtra("from", "first_open").putExtra("launch_task_list_activity", true)
            } else {
                PaintingTaskListActivity.createIntent(this@SplashActivity).putExtras(intent)
            }
            startActivity(next)
            finish()
        }
    }
}
