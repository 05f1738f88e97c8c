/*
 * Builds and runs the events tab, choosing between two layouts from a remote-config flag. Event
 * data flows from EventViewModel LiveData into showEvents, which splits items by type into a card
 * row and a theme row and fills their top containers. In the new layout, it can also show a
 * recommend pager with a timer-driven auto-scroll, a static recommend container, and a coupon
 * float button. Every event tap goes through openItemWithAd, which may show an unlock ad before
 * openItem picks a dialog or an activity for the event. Both methods do nothing while the lock
 * overlay is visible. handleArguments opens an event named by the launch arguments once its list
 * arrives.
 */
package com.norsalix.art.activity.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.ixvonix.lib.AdConfig
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics as AnalyticsProvider
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.DecorationItem
import com.ixvonix.lib.DensityUtils
import com.ixvonix.lib.EventDataManager
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventViewModel
import com.ixvonix.lib.EventViewModelFactory
import com.ixvonix.lib.PageTransformer
import com.ixvonix.lib.RecommendAdapter
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResultHelper
import com.ixvonix.lib.Status
import com.ixvonix.lib.UnlockAdHelper
import com.ixvonix.lib.UnlockAdHelpers
import com.ixvonix.lib.addBackPressedCallback
import com.ixvonix.lib.isContextValid
import com.ixvonix.lib.removeBackPressedCallback
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.PuzzleEventActivity
import com.norsalix.art.model.Event
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventPageData
import com.norsalix.art.model.EventType
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

/**
 * Views are bound in onViewCreated, so the lateinit fields must not be read before it runs;
 * onCreateView only chooses which layout to inflate.
 */
class EventFragment : BaseFragment() {
    // 卡牌
    private lateinit var scrollView: ScrollView
    private lateinit var clCardEventContainer: ConstraintLayout
    private lateinit var rvCardEventList: RecyclerView
    private lateinit var clCardFirst: ConstraintLayout
    private var ivCardEventMore: AppCompatImageView? = null
    private lateinit var tvCardEventMore: AppCompatTextView

    private lateinit var clThemeEventContainer: ConstraintLayout
    private lateinit var rvThemeEventList: RecyclerView

    /**
     * Assigned only in the new layout when the recommend pager switch is off; showRecommendEvent
     * checks isInitialized before touching it.
     */
    private lateinit var clRecommendEventContainer: View
    private var tvRecommendTitle: AppCompatTextView? = null
    private var ivRecommendTag: AppCompatImageView? = null
    private lateinit var ivRecommendPreview: AppCompatImageView

    private lateinit var loadingView: LoadingView
    private lateinit var eventLockView: View
    /**
     * Looked up by resource name at runtime and left null when that id does not exist, so every
     * use goes through a safe call.
     */
    private var viewPagerRecommend: ViewPager2? = null
    /**
     * At most one timer exists; null means no auto-scroll is running, and startRecommendAutoScroll
     * creates one only in that case.
     */
    private var autoScrollTimer: Timer? = null
    private var animationScale = 0f
    /**
     * Set only when the recommend pager is built; until then startRecommendAutoScroll returns at
     * once.
     */
    private var recommendAdapter: RecommendAdapter? = null

    private lateinit var cardEventAdapter: CardEventAdapter
    private lateinit var puzzleEventAdapter: PuzzleEventAdapter

    /**
     * Null until onViewCreated gets it from the factory; onStart refreshes the shared repository
     * only once this is set.
     */
    private var eventViewModel: EventViewModel? = null
    private val viewModel: EventListViewModel by viewModels()
    /**
     * Gets the resumed flag in onResume and onPause, and is destroyed in onDestroy.
     */
    private var lockHelper: UnlockAdHelper = UnlockAdHelpers.eventHelper

    /**
     * Read once in onCreateView; it picks the layout, the branch onViewCreated takes, and whether
     * the history-click analytics event is logged.
     */
    private var newEventUi = false
    /**
     * Wall-clock milliseconds at the last onStart; onStop turns the difference into whole seconds.
     */
    private var startTime = 0L

    private lateinit var buyCouponFloatButtonIV: AppCompatImageView
    private lateinit var billingViewModel: BillingViewModel

    /**
     * Pager position shared by the page-change callback, the auto-scroll timer and
     * logRecommendEvents; each timer tick adds one to it.
     */
    private var currentPage = 0

    /**
     * The lazy block reads buyCouponFloatButtonIV, so the first .value access must come after that
     * view is assigned; it only happens in the not-purchased billing branch. The button moves from
     * its current translationY to 50 px and back, 1.5 s each way, forever.
     */
    private val floatAnimator = lazy {
        ObjectAnimator.ofFloat(
            buyCouponFloatButtonIV,
            "translationY",
            buyCouponFloatButtonIV.translationY,
            50F
        ).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
    }

    /**
     * The card events currently shown. findCurrentGalleryList compares new data against it, and
     * the "more" text and the recommend container use its first item.
     */
    private val cardItems = arrayListOf<EventItem>()

    /**
     * The same lambda instance is added in onViewCreated and removed in onDestroy, so it must stay
     * a single stored field for the removal to match.
     */
    private val onBackPressed = {
        hideLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance()
        // The defaults map must hold a Boolean under this key, or the cast throws before any
        // layout is inflated.
        newEventUi = remoteConfigManager.getBoolean("new_event_ui_enable",
            remoteConfigManager.defaults["new_event_ui_enable"] as Boolean)

        return inflater.inflate(if (newEventUi) R.layout.fragment_new_event else R.layout.fragment_event, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // sourceFrom lives in the companion and outlives this instance; clearing it makes the next
        // instance log "tab" unless a caller sets it again.
        sourceFrom = null
        lockHelper.destroy()
        activity?.removeBackPressedCallback(onBackPressed)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the fragment's resumed state into the helper, together with onResume below.
        lockHelper.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        lockHelper.isResumed = true
    }

    override fun onStart() {
        super.onStart()
        // On the first start the adapter is usually empty and nothing is scheduled;
        // logRecommendEvents starts the timer once pager data arrives.
        startRecommendAutoScroll()
        startTime = System.currentTimeMillis()
        if (eventViewModel != null) {
            EventDataManager.eventRepository.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancel stops future ticks, purge drops the cancelled task, and clearing the field lets
        // the next onStart build a new timer.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null

        val now = System.currentTimeMillis()
        // Integer division truncates, so 59,900 ms on the page is logged as "59".
        val totalDuration = (now - startTime) / 1000
        val bundle = Bundle()
        bundle.putString("total", totalDuration.toString())
        AnalyticsProvider.logEvent(bundle, "event_page_duration")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity, nothing is bound or observed.
        val activity = activity ?: return
        activity.addBackPressedCallback(onBackPressed)
        scrollView = view.findViewById(R.id.scroll_view)
        clCardEventContainer = view.findViewById(R.id.cl_card_event_container)
        rvCardEventList = view.findViewById(R.id.rv_card_event_list)
        clCardFirst = view.findViewById(R.id.cl_card_event_first_container)
        ivCardEventMore = view.findViewById(R.id.iv_card_event_more)
        clThemeEventContainer = view.findViewById(R.id.cl_theme_event_container)
        rvThemeEventList = view.findViewById(R.id.rv_theme_event_list)
        loadingView = view.findViewById(R.id.loading)
        eventLockView = view.findViewById(R.id.event_lock_view)

        tvCardEventMore = view.findViewById(R.id.tv_more)
        // Needs clCardFirst and clThemeEventContainer, so it must stay after their lookups above.
        startGoButtonAnimation()
        tvCardEventMore.setOnClickListener {
            // Opens the first card event straight through openItem, so no unlock ad is shown; with
            // no card events the tap does nothing.
            val item = cardItems.firstOrNull() ?: return@setOnClickListener
            openItem(item, "event")
        }

        cardEventAdapter = CardEventAdapter(activity).apply {
            listener = (object : CardEventAdapter.Listener {
                override fun onItemClick(item: EventItem) {
                    // The "event" source is in openItemWithAd's ad list, so a history tap may show
                    // an unlock ad first.
                    openItemWithAd(item, "event")

                    if (newEventUi) {
                        val bundle = Bundle()
                        bundle.putString("eventName", item.id)
                        AnalyticsProvider.logEvent(bundle, "EventPage_Historyevent_onClick")
                    }

                    val bundle1 = Bundle()
                    bundle1.putString("eventKey", item.id)
                    bundle1.putString("type", "card")
                    bundle1.putString("from", "history")
                    AnalyticsProvider.logEvent(bundle1, "EventPage_Event_onClick")
                }
            })
        }
        rvCardEventList.adapter = cardEventAdapter
        // A horizontal GridLayoutManager with one span behaves as a single scrolling row.
        val layoutManager = GridLayoutManager(activity, 1)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvCardEventList.layoutManager = layoutManager

        ivCardEventMore?.setOnClickListener {}

        puzzleEventAdapter = PuzzleEventAdapter(activity, newEventUi).apply {
            listener = (object : PuzzleEventAdapter.Listener {
                override fun onItemClick(item: EventItem) {
                    openItemWithAd(item, "event")

                    if (newEventUi) {
                        val bundle = Bundle()
                        bundle.putString("eventName", item.id)
                        AnalyticsProvider.logEvent(bundle, "EventPage_Historyevent_onClick")
                    }

                    val bundle2 = Bundle()
                    bundle2.putString("eventKey", item.id)
                    bundle2.putString("type", "puzzle")
                    bundle2.putString("from", "history")
                    AnalyticsProvider.logEvent(bundle2, "EventPage_Event_onClick")
                }
            })
        }
        val layoutManager2 = GridLayoutManager(activity, 1)
        layoutManager2.orientation = LinearLayoutManager.HORIZONTAL
        rvThemeEventList.adapter = puzzleEventAdapter
        rvThemeEventList.layoutManager = layoutManager2

        val bundle1 = Bundle()
        // Falls back to "tab" when no caller set sourceFrom before the view was created.
        bundle1.putString("from", sourceFrom ?: "tab")
        AnalyticsProvider.logEvent(bundle1, "TabEventPage_onCreate")
        if (newEventUi) {
            val parentActivity = this.activity
            if (parentActivity != null) {
                val factory = EventViewModelFactory(
                    parentActivity.application
                )
                // Scoped to this fragment, so the same EventViewModel instance is returned across
                // view re-creation while the fragment lives.
                eventViewModel = ViewModelProvider(
                    this,
                    factory
                )
                    .get(EventViewModel::class.java)
                view.findViewById<View>(R.id.iv_puzzle_event_more).setOnClickListener { showEventList() }
                view.findViewById<View>(R.id.tv_puzzle_more).setOnClickListener { showEventList() }

                // billingViewModel and buyCouponFloatButtonIV are initialized only inside this
                // branch, so floatAnimator may be touched only here.
                if (ResultHelper.isBillingEnabled()) {
                    billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
                    buyCouponFloatButtonIV = view.findViewById(R.id.iv_buy_coupon_float_button)
                    var touchDownX = 0f
                    var touchDownY = 0f
                    // Buyers get no button, and the animator is never created.
                    if (billingViewModel.hasPurchased(parentActivity)) {
                        buyCouponFloatButtonIV.visibility = View.GONE
                    } else {
                        buyCouponFloatButtonIV.visibility = View.VISIBLE
                        floatAnimator.value.target = buyCouponFloatButtonIV
                        floatAnimator.value.start()
                        // Returns false so the touch is not consumed and the click listener below
                        // still fires; it only records where the press began.
                        buyCouponFloatButtonIV.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                touchDownX = event.rawX
                                touchDownY = event.rawY
                            }
                            false
                        }
                        buyCouponFloatButtonIV.setOnClickListener {
                            billingViewModel.onClickFloatBuyCouponButton(requireActivity())
                        }
                    }
                }

                // Read once: false uses the static recommend container, true uses the pager.
                val isShowNewEvent = ResultHelper.recommendPagerSwitch.value as Boolean
                if (!isShowNewEvent) {
                    clRecommendEventContainer = view.findViewById(R.id.cl_recommend_event_first_container)
                    tvRecommendTitle = clRecommendEventContainer.findViewById(R.id.tv_title)
                    ivRecommendTag = clRecommendEventContainer.findViewById(R.id.iv_tag)
                    ivRecommendPreview = clRecommendEventContainer.findViewById(R.id.iv_preview)
                } else {
                    val resources = parentActivity.resources
                    // getIdentifier returns 0 when the current layout has no such id, and the
                    // pager then stays null.
                    val resId = resources.getIdentifier(
                        "view_recommend", "id",
                        parentActivity.packageName
                    )
                    if (resId != 0) {
                        viewPagerRecommend = view.findViewById(resId)
                    }
                    if (ResultHelper.recommendPagerSwitch.value as Boolean) {
                        viewPagerRecommend?.let {
                            recommendAdapter = RecommendAdapter(parentActivity) { item: EventItem ->
                                openItemWithAd(item, "event")
                            }
                            it.adapter = recommendAdapter
                            it.clipToPadding = false

                            // Offset handed to PageTransformer, 100 dp in pixels; at density 2
                            // that is 200 px.
                            val width = DensityUtils.dpToPx(80f) + DensityUtils.dpToPx(20f)
                            val pageTransformer = PageTransformer(width)
                            // Keeps three pages built on each side, so neighbouring pages exist
                            // while the transformer shifts them into view.
                            it.offscreenPageLimit = 3
                            it.setPageTransformer(pageTransformer)
                            // 20 dp rounded to whole pixels; at density 2.75 that is 55 px between
                            // pages.
                            val spacing = DensityUtils.dpToPx(20f).roundToInt()
                            val decoration = DecorationItem(spacing)
                            it.addItemDecoration(decoration)
                            // The pages are the running events, then the once events; a later
                            // SUCCESS emission from either source replaces that source's part.
                            var idList = emptyList<EventItem>()
                            var onceIdList = emptyList<EventItem>()
                            eventViewModel?.getEventList()?.observe(viewLifecycleOwner) { resource ->
                                val items = resource.data?.eventItemList
                                if (resource.status == Status.SUCCESS && items != null) {
                                    idList = items
                                    recommendAdapter?.setData(idList + onceIdList)
                                    // true tags the logged items as "card"; the once-event list
                                    // below passes false and logs them as "puzzle".
                                    logRecommendEvents(items, true)
                                }
                            }
                            eventViewModel?.onceEventList?.observe(viewLifecycleOwner) { resource ->
                                val items = resource.data?.eventItemList
                                if (resource.status == Status.SUCCESS && items != null) {
                                    onceIdList = items
                                    recommendAdapter?.setData(idList + onceIdList)
                                    logRecommendEvents(items, false)
                                }
                            }
                            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    // Saving the swiped position lets the next timer tick continue
                                    // from the page the user chose.
                                    currentPage = position
                                }
                            })
                        }
                    }
                }

                // Every emission hides the loading view and redraws both rows and their top
                // containers.
                eventViewModel?.getEventPageData()?.observe(viewLifecycleOwner) { hideLoading(); showEvents(it) }
            }
        } else {
            val parentActivity = this.activity
            if (parentActivity != null) {
                val factory = EventViewModelFactory(
                    parentActivity.application
                )
                val newViewModel = ViewModelProvider(
                    this,
                    factory
                )
                    .get(EventViewModel::class.java)
                eventViewModel = newViewModel
                // The old layout takes the same path, without the pager, the coupon button or the
                // "more" list.
                newViewModel.getEventPageData()?.observe(viewLifecycleOwner) { hideLoadingView(); showEvents(it) }
            }
        }

        // Returning false leaves the view's own touch handling in place.
        eventLockView.setOnTouchListener { _, _ ->
            false
        }
        // Set once per view. openItem and openItemWithAd read this visibility as the lock flag, so
        // it must be set before handleArguments can open anything.
        eventLockView.visibility = if (viewModel.isEventLocked(activity)) View.VISIBLE else View.GONE
        // A push or a widget that opened the main screen names the event to open.
        handleArguments()
    }

    // 处理外部跳转参数（推送、小组件等）并打开对应活动
    fun handleArguments() {
        val activity = activity ?: return
        val arguments = arguments
        if (arguments != null) {
            // The source is chosen in order: the key_from argument, then the companion's
            // sourceFrom, then "event".
            var from: String = arguments.getString("key_from") ?: sourceFrom ?: "event"
            var subPage: String? = arguments.getString("key_move_to_subpage_key")
            val targetValue = arguments.getString("targetValue")
            // A push target wins over the subpage key. With targetValue "x" and a subpage of "y",
            // the fragment looks for "x" and reports "push".
            if (targetValue != null) {
                subPage = targetValue
                from = "push"
            }
            // 0 means the launch did not come from a widget. Any other value logs the widget click
            // and opens with source "widget", which is not in the ad list, so no ad is shown.
            val widgetId = arguments.getInt("widget_id", 0)
            // The view is the lifecycle owner here, so these observers end with the fragment's
            // view.
            eventViewModel?.getEventList()?.observe(viewLifecycleOwner) { resource ->
                if (resource.status == Status.SUCCESS) {
                    val eventItemList = resource.data?.eventItemList
                    if (eventItemList != null) {
                        // Item ids are non-null strings, so once subPage is null no item matches
                        // and nothing opens again.
                        val item = eventItemList.firstOrNull { it.id == subPage }
                        if (item != null) {
                            subPage = null
                            if (widgetId != 0) {
                                AnalyticsProvider.logSimpleEvent("widget_homepage_Event_onClick")
                                openItemWithAd(item, "widget")
                            } else {
                                openItemWithAd(item, from)
                            }
                        }
                    }
                }
            }
            // Both lists are searched because the target may be a running or a once event;
            // whichever SUCCESS finds it first opens it.
            eventViewModel?.onceEventList?.observe(viewLifecycleOwner) { resource ->
                if (resource.status == Status.SUCCESS) {
                    val eventItemList = resource.data?.eventItemList
                    if (eventItemList != null) {
                        val item = eventItemList.firstOrNull { it.id == subPage }
                        if (item != null) {
                            subPage = null
                            if (widgetId != 0) {
                                AnalyticsProvider.logSimpleEvent("widget_homepage_Event_onClick")
                                openItemWithAd(item, "widget")
                            } else {
                                openItemWithAd(item, from)
                            }
                        }
                    }
                }
            }
            // The keys are removed only after the observers are registered. subPage is already
            // captured in a local, so a pending SUCCESS (or a later refresh) still opens the item,
            // but a repeat call will not match it again. It is cleared once the item opens, so the
            // item opens once for this launch.
            arguments.remove("key_move_to_subpage_key")
            arguments.remove("targetValue")
        }
    }

    fun openItem(item: EventItem, from: String) {
        val activity = activity ?: return
        // While the lock overlay shows, taps from any entry point are ignored.
        if (eventLockView.visibility == View.VISIBLE) return
        // Event-specific checks come before the type checks, so a special event opens its own
        // dialog even if its type is card or puzzle.
        if (item.event == Event.PRINCESS_EVENT) {
            PrincessEventFragment.Factory.create(item, from).apply {
                // An anonymous listener with no overrides, so every callback keeps its interface
                // default.
                this.listener = object : EventDialogFragment.Listener {}
            }.show(childFragmentManager, "princess_event")
        } else if (item.event == Event.FURIOUS_RACING_EVENT) {
            FuriousRacingEventFragment.Factory.create(item, from).apply {
                this.listener = object : EventDialogFragment.Listener {}
            }.show(childFragmentManager, "furious_racing_event")
        } else if (item.event == Event.CONSTELLATIONS_2023) {
            ConstellationsFragment.FragmentHelper.createFragment(item, from).apply {
                this.listener = object : EventDialogFragment.Listener {}
            }.show(childFragmentManager, "constellations")
        } else if (item.event == Event.EASTER_EVENT) {
            EasterEventFragment().show(childFragmentManager, "easter_event")
        } else if (item.type == EventType.CARD.type) {
            startActivity(CardEventActivity.CardEventIntentBuilder.createIntent(activity, item, "event"))
        } else if (item.type == EventType.PUZZLE.type) {
            startActivity(PuzzleEventActivity.PuzzleEventIntentBuilder.createIntent(activity, item, "event"))
        } else if (item.type == EventType.BADGE.type) {
            // An item that matches no branch opens nothing.
            startActivity(BadgeEventActivity.BadgeEventHelper.createIntent(activity, item, "event"))
        }
    }

    fun openItemWithAd(item: EventItem, from: String) {
        val activity = activity ?: return
        if (eventLockView.visibility == View.VISIBLE) return
        // 这些入口打开活动前先展示解锁广告
        val openGallery = when (from) {
            "banner", "gif", "event", "guide" -> true
            else -> false
        }
        // An ad is tried only when ads are enabled, the source qualifies, and the helper allows
        // one; otherwise the item opens at once.
        if (AdConfig.isAdEnabled && openGallery && lockHelper.canShowAd(true)) {
            (activity as? PaintingTaskListActivity)?.loadingView?.visibility = View.VISIBLE
            lockHelper.loadAd(activity, object : AdManager.UnlockAdListener() {
                override fun onAdLoaded(ad: Any?) {
                    AnalyticsProvider.logAdLoaded("event")
                    lockHelper.showAd(activity, object : AdManager.UnlockAdListener() {
                        override fun onAdClosed() {
                            (activity as? PaintingTaskListActivity)?.hideLoading()
                            // The item opens whether the ad is closed or fails to show or load, so
                            // the ad never blocks opening.
                            openItem(item, from)
                        }

                        override fun onAdFailed(errorMsg: String?) {
                            (activity as? PaintingTaskListActivity)?.hideLoading()
                            openItem(item, from)
                        }
                    })
                }

                override fun onAdFailed(errorMsg: String?) {
                    (activity as? PaintingTaskListActivity)?.hideLoading()
                    openItem(item, from)
                }
            })
        } else {
            openItem(item, from)
        }
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun scrollToTop() {
        // May be called before the view exists; the isInitialized check makes it a no-op then.
        if (!::scrollView.isInitialized) return
        scrollView.fullScroll(View.FOCUS_UP)
    }

    fun startGoButtonAnimation() {
        // The switch is read on every cycle, so turning it off ends the loop at the next restart.
        val isContinueAnimationState = ResultHelper.goButtonAnimationSwitch.value as Boolean
        if (!isContinueAnimationState) return
        // Scales from 100% to 110% about the view's center in both axes.
        val scaleAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.repeatCount = 3

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                    // The loop runs in the view's lifecycle scope, so it ends with the view.
                    // Each cycle is four 300 ms halves (1200
                    // ms) plus an 800 ms pause, which gives a 2 s period.
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {delay(800)
                        startGoButtonAnimation()
                    }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // One animation object drives both go buttons; a safe call skips a container without that
        // button.
        clCardFirst.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAnimation)
        clThemeEventContainer.findViewById<View>(R.id.tv_go_button)?.startAnimation(scaleAnimation)
    }

    fun startRecommendAutoScroll() {
        // Needs both an adapter and at least one item; otherwise the timer is left for a later
        // call.
        val adapter = recommendAdapter ?: return
        val items = adapter.items
        if (items.isEmpty()) return
        // Only one timer may run at a time. onStop cancels the timer and sets it to null, and a
        // cancelled Timer cannot be scheduled again, so a fresh one is built on the next start. If
        // the adapter has no items yet, nothing is scheduled until data arrives or a later onStart.
        autoScrollTimer ?: run {
            autoScrollTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's own thread, so the pager is moved on the
                        // main dispatcher inside the fragment's lifecycle scope.
                        lifecycleScope.launch(Dispatchers.Main) {
                            currentPage = currentPage + 1
                            viewPagerRecommend?.setCurrentItem(currentPage, true)
                        }
                    }
                }, 3000, 3000)
            }
        }
    }

    fun updateEventUI(item: EventItem, isFirst: Boolean) {
        // true targets the top card container, false the theme container.
        val container = if (isFirst) clCardFirst else clThemeEventContainer
        // The title is written only when the recommend pager is off.
        if (!(ResultHelper.recommendPagerSwitch.value as Boolean)) container.findViewById<AppCompatTextView>(R.id.tv_title).text = item.name ?: ""
        val ivPreview = container.findViewById<AppCompatImageView>(R.id.iv_preview)
        val tvDuration = container.findViewById<AppCompatTextView>(R.id.tv_duration)
        val ivTag = container.findViewById<AppCompatImageView>(R.id.iv_event_tag)
        val clState = container.findViewById<View>(R.id.cl_state_in_progress)
        // The latest card event on top opens through the shared click handler (kind 6).
        if (isFirst) container.setOnClickListener(ClickHandler(6, this, item)) else container.setOnClickListener {
            openItemWithAd(item, "event")
            val bundle = Bundle()
            bundle.putString("eventKey", item.id)
            bundle.putString("type", "puzzle")
            AnalyticsProvider.logEvent(bundle, "EventPage_Event_onClick")
        }
        // The top card shows start and end dates. Each "<current year>/" text is removed from the
        // end date, so an end in the current year shows without its year and other years are left
        // whole. The theme container shows only the start date.
        val dateStr = if (isFirst) {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            getString(R.string.string_dash_string, item.startDate, item.endDate.replace("$year/", "", false))
        } else item.startDate

        tvDuration.text = dateStr
        val context = ivPreview.context
        // The image loads only while the view's context is valid.
        val ok = context.isContextValid()
        if (ok) {
            Glide.with(ivPreview.context).load(item.banner).into(ivPreview)
        }
        if (isFirst) {
            ivTag.setImageResource(R.drawable.bg_card_label)
            clState.setBackgroundResource(R.drawable.bg_recommend_event_label)
        } else {
            ivTag.setImageResource(R.drawable.bg_theme_label)
            clState.setBackgroundResource(R.drawable.bg_first_theme_event_label)
        }
    }

    private fun logRecommendEvents(list: List<EventItem>, isCard: Boolean) {
        val adapter = recommendAdapter
        if (adapter != null) {
            // Only items whose ids are in the adapter's recommend set are logged, with one
            // analytics event per item.
            val recommendItems = list.filter { adapter.recommendIds.contains(it.id) }
            for (item in recommendItems) {
                val bundle = Bundle()
                bundle.putString("eventKey", item.id)
                bundle.putString("from", "recommend")
                bundle.putString("type", if (isCard) "card" else "puzzle")
                AnalyticsProvider.logEvent(bundle, "EventPage_Event_onCreate")
            }
        }
        // With more than two pages, the saved position is restored without animation; post waits
        // until the pager has handled the new data.
        if ((recommendAdapter?.items?.size ?: 0) > 2) {
            viewPagerRecommend?.post {
                viewPagerRecommend?.setCurrentItem(currentPage, false)
            }
        }
        // Data may have just arrived, so the timer can start now; if one already runs, nothing
        // changes.
        startRecommendAutoScroll()
    }

    /**
     * Card events go in the card row, the first also on top; the other events in the theme row, the
     * first also on top. The card row is replaced only when its events changed.
     */
    private fun showEvents(resource: Resource<EventPageData>) {
        val page = resource.data ?: return
        // Running and once events are joined, with null lists taken as empty. Card-type items go
        // to the card row and every other type goes to the theme row.
        val (cards, themes) = (page.eventItemList.orEmpty() + page.onceEventItemList.orEmpty()).partition { it.type == EventType.CARD.type }
        // The card row, cardItems and the recommend container change only when the card ids differ
        // from what is shown.
        if (findCurrentGalleryList(cards)) {
            cardItems.clear()
            cardItems.addAll(cards)
            cardEventAdapter.setData(cards)
            showRecommendEvent()
        }
        puzzleEventAdapter.setData(themes)
        // Both top containers are redrawn on every emission, even when the card row was kept.
        cards.firstOrNull()?.let { updateEventUI(it, true) }
        themes.firstOrNull()?.let { updateEventUI(it, false) }
    }

    /** "More" lists every event of the other row; a tap closes the list and opens the event. */
    private fun showEventList() {
        EventListFragment().apply {
            // Copies the theme row's items as they stand when the list opens; later data does not
            // change the open list.
            events = puzzleEventAdapter.items.toList()
            eventClickListener = EventListFragment.OnEventClickListener { item ->
                dismiss()
                openItemWithAd(item, "event")
            }
        }.show(childFragmentManager, "event_list")
    }

    /** The recommend container (new layout, recommend pager off) shows the first card event. */
    private fun showRecommendEvent() {
        val parentActivity = activity ?: return
        // Exists only in the new layout with the recommend pager off; otherwise this returns.
        if (!::clRecommendEventContainer.isInitialized) return
        val item = cardItems.firstOrNull() ?: return
        tvRecommendTitle?.text = item.name
        if (parentActivity.isContextValid()) {
            // Loads the first card event's banner into the recommend preview while the activity
            // context is valid.
            Glide.with(parentActivity).load(item.banner).into(ivRecommendPreview)
        }
        clRecommendEventContainer.setOnClickListener {
            openItemWithAd(item, "event")
        }
    }

    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    /**
     * Returns true when the incoming card ids differ from the shown ones in content or order. For
     * example, [a, b] against [b, a] is true, and [a, b] against [a, b] is false. Here old holds
     * the incoming ids and new holds the shown ids.
     */
    fun findCurrentGalleryList(list: List<EventItem>): Boolean {
        // With nothing shown yet the answer is always true, even for an empty incoming list.
        if (cardItems.isEmpty()) return true
        val old = ArrayList<String>(list.size)
        for (source in list) {
            old.add(source.id)
        }
        val new = ArrayList<String>(cardItems.size)
        for (source in cardItems) {
            new.add(source.id)
        }
        return old != new
    }

    companion object {
        @JvmField
        val TAG: String = EventFragment::class.java.simpleName

        /**
         * Shared by all instances: onViewCreated and handleArguments read it, and onDestroy clears
         * it.
         */
        var sourceFrom: String? = null

        var pendingSubpage: String? = null
    }
}
