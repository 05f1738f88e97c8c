package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.paint.by.numbers.color.`fun`.R
import java.util.Timer
import kotlin.concurrent.timer

/** The main screen, with the library tab. Its timer counts the seconds it is in front. */
class PaintingTaskListActivity : BaseActivity() {
    var timer: Timer? = null
    var secondsInFront = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_library, PaintingTaskListContainerFragment()).commit()
        }
    }

    fun startTimer() {
        timer?.cancel()
        timer = timer(period = 1000L) { secondsInFront++ }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, PaintingTaskListActivity::class.java)
    }
}
