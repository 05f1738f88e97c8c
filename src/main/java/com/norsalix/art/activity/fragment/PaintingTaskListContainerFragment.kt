package com.norsalix.art.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ixvonix.lib.BannerListRepository
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.CardAppDialog
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DispatchRunnable
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.GuideAnchorView
import com.ixvonix.lib.NewsDiffCallbacks
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils
import com.norsalix.art.activity.DailyActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.model.CardList
import com.norsalix.art.model.GoToThemeIntentType
import com.norsalix.art.model.HalloweenActivityInterval
import com.norsalix.art.model.NewsInfo
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.CardNavView
import com.norsalix.art.view.HalloweenBannerView
import com.paint.by.numbers.color.`fun`.R
import kotlinx.coroutines.launch

/**
 * The library tab: the search button and bar, the daily list, check-in and store entries, the banners
 * (one that links a theme opens it), the Halloween banner while Halloween runs, the card bar from
 * the server's card list, and the picture grids, one page per category.
 */
class PaintingTaskListContainerFragment : BaseFragment() {
    var searchLayout: View? = null
    var searchText: TextView? = null
    var halloweenBanner: HalloweenBannerView? = null
    var cardNavView: CardNavView? = null
    val cardNavListener: CardNavView.Listener = CardNavListener(this)
    lateinit var pager: ViewPager

    /** The intents that open a card's theme, by "refKey,moduleKey", readied as its card shows. */
    val themeIntents = HashMap<String, Map<GoToThemeIntentType, Intent>>()

    /** The app-card dialog open now, if any. */
    var cardDialog: CardAppDialog? = null

    fun setCurrentPage(position: Int, smoothScroll: Boolean) {
        pager.setCurrentItem(position, smoothScroll)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_painting_task_list_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        SearchButtonInitializer(view.findViewById<ImageView>(R.id.iv_search), this, view, activity)
            .invoke(FirebaseRemoteConfigManager.getInstance(activity).getBoolean("search_enable", true))
        if (FlavorConfig.halloweenStore && HalloweenActivityInterval.isInHalloweenIAPInterval()) {
            halloweenBanner = view.findViewById<HalloweenBannerView>(R.id.halloween_banner).apply { visibility = View.VISIBLE }
        }
        val daily = view.findViewById<GuideAnchorView>(R.id.tv_daily)
        daily.setOnClickListener { startActivity(Intent(activity, DailyActivity::class.java)) }
        // Once a picture is finished, the daily guide points at the daily pictures, once.
        if (activity is PaintingTaskListActivity && !PrefUtils.getBoolean(activity, "prefAlreadyShowDailyGuide", false)
            && PrefsUtils.getStringSet(activity, "prefTaskFinishIdSet").isNotEmpty()) {
            daily.post(DispatchRunnable(13, daily, activity))
        }
        view.findViewById<View>(R.id.tv_checkin).setOnClickListener { TaskListDialogFragment().show(childFragmentManager, "task_list") }
        view.findViewById<View>(R.id.iv_settings).setOnClickListener { startActivity(Intent(activity, SettingsActivity::class.java)) }
        // The store the flavor's switches pick; it answers with request code 101.
        view.findViewById<View>(R.id.iv_store).setOnClickListener(ClickHandler(10, activity, this))
        val banners = view.findViewById<LinearLayout>(R.id.ll_banners)
        BannerListRepository().bannerListLiveData.observe(viewLifecycleOwner) { resource ->
            if (!resource.isReady) return@observe
            banners.removeAllViews()
            for (banner in resource.data?.banners ?: emptyList()) {
                banners.addView(ImageView(activity).apply {
                    layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.banner_width), LinearLayout.LayoutParams.MATCH_PARENT)
                    contentDescription = banner.title
                    Glide.with(this).load(banner.imageUrl).into(this)
                    // A banner that links a theme module ("module:<theme id>") is a news post that
                    // opens the theme.
                    val link = banner.link
                    if (link != null && link.startsWith("module:")) {
                        NewsDiffCallbacks { startActivity(ThemeDetailActivity.ThemeDetailIntents.newIntent(activity, link.removePrefix("module:"))) }
                            .bind(this, NewsInfo(banner.id ?: "invalid_id"))
                    }
                })
            }
        }
        pager = view.findViewById(R.id.vp_tasks)
        pager.adapter = CardPagerAdapter(childFragmentManager, CATEGORIES)
        // A launch that names a list (the Easter event's key, say) opens on it.
        arguments?.getString("category")?.let(cardNavListener::selectCategory)
        cardNavView = view.findViewById(R.id.card_nav)
        viewLifecycleOwner.lifecycleScope.launch { CardList.flow().collect(CardListCollector(this@PaintingTaskListContainerFragment)) }
    }

    /** The category page open now (the only one resumed) back to its first row. */
    override fun scrollToTop() {
        childFragmentManager.fragments.filterIsInstance<PaintingTaskListFragment>().firstOrNull { it.isResumed }?.recyclerView?.scrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        HalloweenHintUpdater(requireActivity(), this).invoke(null)
    }

    companion object {
        /** The library's categories, one page each, "all" first. */
        val CATEGORIES = listOf(LibraryTaskData.ALL, "animal", "flower", "mandala", LibraryTaskData.BONUS, RankingFragment.CATEGORY)

        @JvmField
        val TAG: String = PaintingTaskListContainerFragment::class.java.simpleName
    }
}
