package com.norsalix.art.activity

import android.os.Bundle
import com.norsalix.art.activity.fragment.TaskDetailDialog

/**
 * The search screen: the search list opened on the word in "keyword"; with "enable_search" false
 * the word cannot be changed.
 */
class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TaskDetailDialog.newInstance(intent.getStringExtra("keyword") ?: "", "search"))
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        (supportFragmentManager.findFragmentById(android.R.id.content) as? TaskDetailDialog)?.searchField?.isEnabled =
            intent.getBooleanExtra("enable_search", true)
    }
}
