package com.norsalix.art.activity

import android.content.Context
import android.content.Intent

/**
 * The main screen, with the painting task list.
 */
class PaintingTaskListActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PaintingTaskListActivity::class.java)
    }
}
