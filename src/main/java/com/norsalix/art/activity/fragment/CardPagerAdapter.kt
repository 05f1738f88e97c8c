package com.norsalix.art.activity.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The library's lists as pages, one per category key, in the order given; the ranking its own page. */
class CardPagerAdapter(fm: FragmentManager, private val categories: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Fragment =
        if (categories[position] == RankingFragment.CATEGORY) RankingFragment() else PaintingTaskListFragment.newInstance(categories[position])

    /** The page of a category, or -1 when the library has none of that key. */
    fun indexOf(key: String): Int = categories.indexOf(key)
}
