/*
 * Shows a card event screen: a grid of up to ten picture tasks, three floating buttons and an
 * optional coupon tip, all driven by the CardEventInfo whose id comes in the intent. onCreate
 * observes the repository, and when data arrives it binds the views, tasks and click handlers.
 * Observers for props, purchases, bought ids and the coupon preference then keep calling bindTasks
 * and updateFloatingButtons to refresh lock states and button images. Tapping an unlocked task
 * opens the painting screen, a locked one opens the unlock dialog, and the buy buttons go through
 * the static startPurchase. cardEventInfo stays null until data arrives, so most methods return
 * early before then.
 */
package com.norsalix.art.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CardEventRepository
import com.ixvonix.lib.ClickHandler
import com.ixvonix.lib.EventCountDownTimer
import com.ixvonix.lib.EventListViewModel
import com.ixvonix.lib.EventListViewModelFactory
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PrefFlowUtils
import com.ixvonix.lib.PrefGroup
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PropsViewModel
import com.ixvonix.lib.Resource
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.TaskLauncher
import com.ixvonix.lib.TaskScope
import com.ixvonix.lib.TaskScopes
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UnlockTaskViewModel
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.activity.fragment.CardEventGuideDialog
import com.norsalix.art.activity.fragment.UnlockCouponDialog
import com.norsalix.art.PaintingApplication
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.CardEventTaskView
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * For card event.
 */
class CardEventActivity : BaseActivity() {

    /**
     * These helpers act on an activity passed in as a parameter rather than on a bound instance.
     */
    companion object {
        // Key of the event whose purchase was last started.
        @JvmField
        var currentEventKey: String? = null

        /**
         * Called from the sku details observer, so the loading view stays visible until billing
         * details arrive. loadingView is lateinit and is bound only once event data has been
         * handled, so it must be bound before this runs.
         */
        @JvmStatic
        fun hideLoading(activity: CardEventActivity) {
            activity.loadingView.visibility = GONE
        }

        @JvmStatic
        fun startPurchase(activity: CardEventActivity, eventKey: String) {
            // With no event data yet, nothing happens: no purchase is started and currentEventKey
            // keeps its old value.
            val info = activity.cardEventInfo ?: return
            // The key is recorded before the event lookup, so it changes even when the lookup
            // fails and only the toast is shown.
            currentEventKey = eventKey
            // Only a key that getEvent resolves leads to a purchase; any other key shows the retry
            // toast instead.
            if (CardEventInfo.getEvent(eventKey) != null) {
                // When coupons are enabled and a discount is available, the first product id is
                // bought; otherwise the second one is. Both are bought as the "inapp" type.
                if (NetworkUtils.isCouponEnabled()
                        && activity.billingViewModel.isDiscountAvailable()) {
                    activity.billingViewModel.purchase(
                            activity,
                            "0.19_unlock_card_event_pics",
                            "inapp")
                } else {
                    activity.billingViewModel.purchase(
                            activity,
                            "1.99_unlock_card_event_pics",
                            "inapp")
                }
                // The click is logged with the id of the event this activity shows, under the
                // CardEvent_BuyButton_onClick event.
                val bundle = Bundle()
                bundle.putString("eventKey", info.id)
                Analytics.logEvent(bundle, "CardEvent_BuyButton_onClick")
            } else {
                ToastUtils
                        .makeText(activity, R.string.toast_message_fail_try_again, 0)
                        .show()
            }
        }

        /**
         * A null intent does nothing. Any other intent is first handed to the brand-safety
         * ad-click detector with the "bolts" tag and then started from the given context.
         */
        @JvmStatic
        fun startActivityWithSafeDk(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }
    }

    class CardEventIntentBuilder {

        companion object {

            /**
             * onCreate reads both extras back: extra_id selects the event, and the screen finishes
             * if it is missing. extra_from is only used for the CardEvent_show log.
             */
            @JvmStatic
            fun createIntent(context: FragmentActivity, event: EventItem, from: String): Intent {
                return Intent(context, CardEventActivity::class.java).apply {
                    putExtra("extra_id", event.id)
                    putExtra("extra_from", from)
                }
            }
        }
    }

    /**
     * Assigned in onCreate only when the intent carries an id. startPurchase,
     * updateFloatingButtons and CouponTipCollector all assume it is set.
     */
    lateinit var billingViewModel: BillingViewModel

    // Ids of tasks that are currently being processed.
    val processingTaskIds = LinkedHashSet<String>()
    /**
     * Replaced by the UnlockTaskViewModel observer in onCreate, and only when the emitted value is
     * a List.
     */
    var taskBriefs: List<UnlockTaskInfo> = ArrayList()
    /**
     * Both scopes are switched active in onResume and inactive in onPause, and are cancelled in
     * onDestroy.
     */
    var jobScope: TaskScope = TaskScopes.newJobScope()
    var dispatcherScope: TaskScope = TaskScopes.newDispatcherScope()

    /**
     * true between onResume and onPause.
     */
    var resumed = false
    /**
     * Cancelled in onPause; nothing in this class assigns it.
     */
    var countDownTimer: EventCountDownTimer? = null
    /**
     * Exposed as a plain field. onBackPressed ignores back presses while it is true, and onPause
     * clears it, so it can never outlive a pause.
     */
    @JvmField
    var backBlocked = false

    /**
     * Null until the repository delivers data, or when it delivers null (the screen then
     * finishes). getTaskView aside, the UI methods return early or do nothing while it is null.
     */
    var cardEventInfo: CardEventInfo? = null
    lateinit var eventListViewModel: EventListViewModel
    lateinit var taskViewModel: UnlockTaskViewModel

    /**
     * The scale values go 1.0 to 0.9 and back three times, so vgStart pulses three times over 1000
     * ms after a 500 ms delay. repeatCount 0 plays it once per start(). It is built lazily on
     * first use and touches vgStart, so vgStart must be bound by then.
     */
    private val startButtonAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f, 0.9f, 1.0f, 0.9f, 1.0f)
                .apply {
                    addUpdateListener {
                        val value = it.animatedValue
                        if (value is Float) {
                            vgStart.scaleX = value
                            vgStart.scaleY = value
                        }
                    }
                    addListener(StartButtonAnimatorListener(this@CardEventActivity))
                    repeatCount = 0
                    startDelay = 500
                    duration = 1000
                }
    }

    /**
     * The next three views are looked up by resource name only outside new-event-tab mode. They
     * stay null in that mode or when the layout lacks them, so every use goes through a null
     * check.
     */
    var videoIcon: AppCompatImageView? = null
    var propsIcon: AppCompatImageView? = null
    var freeCountLabel: AppCompatTextView? = null
    /**
     * Read from the prefIsUnlimitedPropsCount preference in onCreate. In new-tab mode it makes the
     * start button startable even when every picture is unlocked, and the count then shows the
     * infinity sign.
     */
    var unlimitedProps = false

    /**
     * Bound in onCreate only after event data arrives; hideLoading depends on it.
     */
    lateinit var loadingView: View
    var floatButtonView: View? = null
    /**
     * Clicks from anything other than a CardEventTaskView, or from a view with no bound taskBrief,
     * are ignored. A task counts as unlocked only when the event's saved unlocked id list contains
     * its id; a null event counts as locked.
     */
    val taskClickListener = View.OnClickListener {
        val taskView = it as? CardEventTaskView ?: return@OnClickListener
        val taskBrief = taskView.taskBrief ?: return@OnClickListener
        val isUnlocked = cardEventInfo?.cardEventSaveInfo
                ?.unlockedTaskIdList
                ?.contains(taskBrief.id) == true
        if (isUnlocked) {
            openTask(taskBrief)
        } else {
            // Back stays blocked while the unlock dialog is up. showUnlockDialog sets it when the
            // dialog is shown, and it is cleared by the dialog's onClose or by onPause.
            showUnlockDialog(taskBrief.id)
        }
    }

    /**
     * All of these are bound inside the repository observer in onCreate. Reading any of them
     * before the first data emission throws UninitializedPropertyAccessException.
     */
    lateinit var clContainer: ConstraintLayout
    lateinit var ivTitle: AppCompatImageView
    lateinit var ivDescription: AppCompatImageView
    lateinit var ivDate: AppCompatImageView
    lateinit var clTasks: ConstraintLayout
    lateinit var taskView1: CardEventTaskView
    lateinit var taskView2: CardEventTaskView
    lateinit var taskView3: CardEventTaskView
    lateinit var taskView4: CardEventTaskView
    lateinit var taskView5: CardEventTaskView
    lateinit var taskView6: CardEventTaskView
    lateinit var taskView7: CardEventTaskView
    lateinit var taskView8: CardEventTaskView
    lateinit var taskView9: CardEventTaskView
    lateinit var taskViewHidden: CardEventTaskView
    lateinit var ivClose: AppCompatImageView
    lateinit var vgGetMore: ViewGroup
    lateinit var tvGetMore: AppCompatTextView
    lateinit var vgStart: ViewGroup
    lateinit var tvStart: AppCompatTextView
    lateinit var tvX: AppCompatTextView
    lateinit var tvStartCount: AppCompatTextView
    lateinit var vgPurchase: ViewGroup
    lateinit var tvPrice: AppCompatTextView
    lateinit var tvUnlockAll: AppCompatTextView
    lateinit var eventIcon: AppCompatImageView
    lateinit var eventStartIcon: AppCompatImageView

    /**
     * Slots 1 to 9 are the visible grid and slot 0 is the hidden view; every other index gives
     * null. Callers loop over 0..9 so the hidden view is included. For example, getTaskView(0)
     * returns taskViewHidden and getTaskView(10) returns null.
     */
    fun getTaskView(index: Int): CardEventTaskView? {
        when (index) {
            1 -> return taskView1
            2 -> return taskView2
            3 -> return taskView3
            4 -> return taskView4
            5 -> return taskView5
            6 -> return taskView6
            7 -> return taskView7
            8 -> return taskView8
            9 -> return taskView9
            0 -> return taskViewHidden
        }
        return null
    }

    fun openTask(taskBrief: PaintingTaskBrief) {
        val id = taskBrief.id
        // An id already in processingTaskIds is only logged; no screen is opened for it.
        if (processingTaskIds.contains(id)) {
            Log.i("CardEventActivity", "Task $id is in processing.")
            return
        }

        // When redirecting, TaskLauncher takes over with source "card_event" and no intent is
        // built here.
        if (NetworkUtils.shouldRedirect()) {
            TaskLauncher.launch(this, id, "card_event")
            return
        }

        val intent = PaintingTaskActivity.createIntent(this, taskBrief, "card_event")
        // The is_card_task extra is added only in new-event-tab mode.
        if (AppConfig.enableNewEventTab) {
            intent.putExtra("is_card_task", true)
        }
        // The painting screen starts through the same wrapper the companion uses for ad-click
        // detection.
        startActivityWithSafeDk(this, intent)
    }

    fun showUnlockDialog(taskId: String) {
        // Without event data, no dialog is shown and backBlocked is left unchanged.
        val cardEventInfo = cardEventInfo ?: return

        var previewUrl: String? = null
        var taskType = 1
        // All ten slots are scanned and a later match overwrites an earlier one. If no slot holds
        // the id, previewUrl stays null and no dialog appears. taskType falls back to 1 when the
        // brief has none.
        for (i in 0..9) {
            val view: CardEventTaskView = getTaskView(i) ?: continue
            if (view.taskBrief?.id == taskId) {
                previewUrl = view.taskBrief?.getPreview(false, false)
                taskType = view.taskBrief?.taskType ?: 1
            }
        }
        if (previewUrl != null) {
            // An event without an id also shows no dialog.
            val eventKey = cardEventInfo.id ?: return
            val dialog = UnlockCouponDialog()
            // The dialog is not cancelable, so it closes only through its own controls, which
            // report back via onClose.
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putString("id", eventKey)
            bundle.putString("preview_url", previewUrl)
            bundle.putString("task_id", taskId)
            bundle.putInt("task_type", taskType)
            dialog.arguments = bundle
            dialog.listener = object : UnlockCouponDialog.Listener {
                override fun onClose() {
                    backBlocked = false
                }

                // Every slot whose brief has the unlocked id is opened. openTask then applies its
                // processing and redirect checks.
                override fun onUnlocked(taskId: String) {
                    for (i in 0..9) {
                        val view: CardEventTaskView = getTaskView(i) ?: continue
                        val taskBrief = view.taskBrief
                        if (taskBrief != null && taskBrief.id == taskId) {
                            openTask(taskBrief)
                        }
                    }
                }
            }
            // Back is blocked before the dialog is shown, and all task highlights are cleared
            // right after.
            backBlocked = true
            dialog.show(supportFragmentManager, "card_event_unlock")
            highlightTask(null)
        }
    }

    /**
     * Recomputes the enabled state, images, counts and animation of the three floating buttons
     * from cardEventInfo. It also restarts the coupon tip collector. It runs on create, on resume
     * and whenever props, purchases or bought ids change, and it returns early without event data.
     */
    fun updateFloatingButtons() {
        val cardEventInfo = cardEventInfo ?: return

        // The get-more button is enabled, and shows its active image, only while some picture is
        // still locked.
        val isParticipating = !cardEventInfo.isAllUnlocked
        vgGetMore.isEnabled = isParticipating
        tvGetMore.isEnabled = isParticipating
        if (isParticipating) {
            cardEventInfo.imgGetMore?.let { ImageLoader.loadBackground(vgGetMore, it) }
        } else {
            cardEventInfo.imgGetMoreUnable?.let { ImageLoader.loadBackground(vgGetMore, it) }
        }

        if (isParticipating) {
            cardEventInfo.imgStartProps
        } else {
            cardEventInfo.imgStartPropsUnable
        }?.let {
            // This step runs only when the legacy props icon exists. In new-tab mode it gets a
            // fixed drawable. Inside the event interval, the image goes to eventIcon, which
            // becomes visible. Otherwise eventIcon is hidden and the image goes to propsIcon.
            val icon = propsIcon
            if (icon != null) {
                if (AppConfig.enableNewEventTab) {
                    icon.setImageResource(R.drawable.top_gather_props_icon)
                } else if (cardEventInfo.isInInterval) {
                    eventIcon.visibility = VISIBLE
                    ImageLoader.loadImage(eventIcon, it, null)
                } else {
                    eventIcon.visibility = GONE
                    ImageLoader.loadImage(icon, it, null)
                }
            }
        }

        cardEventInfo.imgGetMore
        cardEventInfo.imgGetMoreUnable

        val isAllUnlocked = cardEventInfo.isAllUnlocked
        // In legacy mode, start needs enough saved items and a locked picture left. For example,
        // itemCount 3 with lotteryPropsNum 5 is not startable, while 5 with 5 is, unless
        // everything is unlocked. New-tab mode uses the prefEventsPropsCount preference instead,
        // and unlimitedProps makes it startable regardless.
        val isStartable = if (!AppConfig.enableNewEventTab) {
            cardEventInfo.cardEventSaveInfo.itemCount >= cardEventInfo.lotteryPropsNum
                    && !isAllUnlocked
        } else {
            val displayedPropsCount = PrefUtils.getPrefs().getInt("prefEventsPropsCount", 0)
            unlimitedProps
                    || (displayedPropsCount >= cardEventInfo.lotteryPropsNum
                            && !isAllUnlocked)
        }
        // isActivated carries the startable state to the button's drawable state.
        vgStart.isActivated = isStartable
        if (isStartable) {
            cardEventInfo.imgStartButton
        } else {
            cardEventInfo.imgStartButtonUnable
        }?.let {
            ImageLoader.loadBackground(vgStart, it)
        }
        if (isStartable) {
            cardEventInfo.imgStartProps
        } else {
            cardEventInfo.imgStartPropsUnable
        }?.let {
            if (AppConfig.enableNewEventTab) {
                eventStartIcon.setImageResource(R.drawable.top_gather_props_icon)
            } else {
                ImageLoader.loadImage(eventStartIcon, it, null)
            }
        }

        // The pulse runs only when startable and not on devices flagged as low memory.
        if (isStartable && !PaintingApplication.lowMemoryDevice) {
            startButtonAnimator.start()
        }
        // Once everything is unlocked, the start text, count and icon are hidden and tvX shows the
        // unlocked-all label. Otherwise the count is enabled to match startability.
        if (isAllUnlocked) {
            tvStart.visibility = GONE
            tvStartCount.visibility = GONE
            tvX.text = getString(R.string.princess_event_unlocked_all)
            eventStartIcon.visibility = GONE
        } else {
            tvStartCount.isEnabled = isStartable
            // In new-tab mode the count is the infinity sign when props are unlimited, else the
            // preference count. Legacy mode shows the saved item count.
            tvStartCount.text = if (AppConfig.enableNewEventTab) {
                if (unlimitedProps) {
                    "\u221e"
                } else {
                    PrefUtils.getPrefs()
                            .getInt("prefEventsPropsCount", 0)
                            .toString()
                }
            } else {
                cardEventInfo.cardEventSaveInfo.itemCount.toString()
            }
        }
        // The purchase button, like get-more, is active only while some picture is locked.
        val needUnlockAll = !cardEventInfo.isAllUnlocked
        if (needUnlockAll) {
            cardEventInfo.imgBuyButton
        } else {
            cardEventInfo.imgBuyButtonUnable
        }?.let {
            ImageLoader.loadBackground(vgPurchase, it)
        }
        vgPurchase.isEnabled = needUnlockAll
        tvPrice.isEnabled = needUnlockAll

        // The previous collector is cancelled first, so repeated calls keep only one collector
        // alive, bound to the current event. The preference is observed with a null default and
        // fed to CouponTipCollector.
        couponTipJob?.cancel()
        couponTipJob = lifecycleScope.launch {
            PrefFlowUtils.observe(this@CardEventActivity,
                    PrefGroup.CARD_TEMPLATE_EVENTS,
                    "prefCardEventUnlockCoupon",
                    null)
                    .collect(CouponTipCollector(this@CardEventActivity, cardEventInfo))
        }
        // Premium users have the float view hidden; nothing in this class makes it visible again.
        if (billingViewModel.isPremiumUser(this)) {
            floatButtonView?.visibility = GONE
        }
    }

    /**
     * A null id clears every highlight. Otherwise only slots whose brief id equals taskId are
     * highlighted, and slots with no brief are unhighlighted.
     */
    fun highlightTask(taskId: String?) {
        for (i in 0..9) {
            val taskView = getTaskView(i) ?: continue
            val briefId = taskView.taskBrief?.id
            taskView.setHighlight(taskId != null && briefId == taskId)
        }
    }

    /**
     * Entry i of the list goes to getTaskView(i), so the first entry lands in the hidden slot 0.
     * For example, a list of seven fills the hidden view plus slots 1 to 6. Entries past index 9
     * are skipped because getTaskView returns null, and a null list binds nothing.
     */
    fun bindTasks(resList: List<PaintingTaskBrief>?) {
        val cardEventInfo = cardEventInfo ?: return

        resList?.forEachIndexed { index, taskBrief ->
            val cardEventTaskView = getTaskView(index)
            cardEventTaskView?.let {
                it.cardEvent = cardEventInfo
                it.taskBrief = taskBrief
                it.setOnClickListener(taskClickListener)
                // A slot is locked unless the saved unlocked id list contains its task id.
                it.setLock(!cardEventInfo.cardEventSaveInfo
                        .unlockedTaskIdList
                        .contains(taskBrief.id))
            }
        }
    }

    /**
     * While backBlocked is true, back presses are ignored entirely.
     */
    override fun onBackPressed() {
        if (backBlocked) {
            return
        }
        super.onBackPressed()
    }

    var couponTipIcon: AppCompatImageView? = null
    private var couponTipJob: Job? = null

    /**
     * All screen setup waits for the repository's first emission. Only the view models and
     * floatButtonView are set up synchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_event)

        val id = intent?.getStringExtra("extra_id")
        // The screen finishes at once without an event id, but floatButtonView is still looked up
        // below.
        if (id == null) {
            finish()
        } else {
            billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
            val eventListViewModelFactory = EventListViewModelFactory(application)
            eventListViewModel = ViewModelProvider(this, eventListViewModelFactory)
                    .get(EventListViewModel::class.java)
            CardEventRepository.getCardEvent(id)
                    .observe(
                            this,
                            LambdaObserver {
                                val resource = it as Resource<*>
                                // Ordinal 0 carries the event data. Ordinal 1 shows a
                                // fetch-failure toast, asks the list view model to refresh this
                                // event and closes the screen. Any other ordinal is ignored.
                                when (resource.status.ordinal) {
                                    0 -> {
                                        val eventInfo = resource.data as CardEventInfo?
                                        cardEventInfo = eventInfo
                                        // A null payload closes the screen; cardEventInfo has
                                        // already been set to null.
                                        if (eventInfo == null) {
                                            finish()
                                        } else {
                                            // The guide shows, and its flag is recorded, only once per event.
                                            if (eventInfo.cardEventSaveInfo.shownGuideDialog.not()) {
                                                eventInfo.recordShownGuideDialog()
                                                CardEventGuideDialog().apply { this.eventInfo = eventInfo }
                                                    .show(supportFragmentManager, "card_event_guide")
                                            }
                                            cardEventInfo?.let { info ->
                                                val eventKey = intent?.getStringExtra("extra_id")
                                                if (eventKey != null) {
                                                    unlimitedProps = PrefUtils.getBoolean(
                                                            this,
                                                            "prefIsUnlimitedPropsCount", false)
                                                    // Views must be bound before bindTasks and
                                                    // updateFloatingButtons run further down, because
                                                    // both touch lateinit fields.
                                                    clContainer = findViewById(R.id.cl_container)
                                                    ivTitle = findViewById(R.id.iv_title)
                                                    ivDescription = findViewById(R.id.iv_description)
                                                    ivDate = findViewById(R.id.iv_date)
                                                    clTasks = findViewById(R.id.cl_tasks)
                                                    taskView1 = findViewById(R.id.task_1)
                                                    taskView2 = findViewById(R.id.task_2)
                                                    taskView3 = findViewById(R.id.task_3)
                                                    taskView4 = findViewById(R.id.task_4)
                                                    taskView5 = findViewById(R.id.task_5)
                                                    taskView6 = findViewById(R.id.task_6)
                                                    taskView7 = findViewById(R.id.task_7)
                                                    taskView8 = findViewById(R.id.task_8)
                                                    taskView9 = findViewById(R.id.task_9)
                                                    taskViewHidden = findViewById(R.id.task_hidden)
                                                    vgGetMore = findViewById(R.id.cl_floating_button_left)
                                                    tvGetMore = findViewById(R.id.tv_get_more)
                                                    vgStart = findViewById(R.id.cl_floating_button_center)
                                                    tvStart = findViewById(R.id.tv_start)
                                                    tvX = findViewById(R.id.tv_x)
                                                    tvStartCount = findViewById(R.id.tv_start_count)
                                                    vgPurchase = findViewById(R.id.ll_floating_button_right)
                                                    tvPrice = findViewById(R.id.tv_price)
                                                    tvUnlockAll = findViewById(R.id.tv_unlock_all)
                                                    ivClose = findViewById(R.id.iv_close)
                                                    loadingView = findViewById(R.id.loading)
                                                    eventIcon = findViewById(R.id.iv_valid_icon)
                                                    eventStartIcon = findViewById(R.id.iv_start_icon)

                                                    if (AppConfig.enableNewEventTab.not()) {
                                                        // Optional legacy views are looked up by name. A
                                                        // zero id is treated as absent, and the field stays
                                                        // null.
                                                        val videoIconId = ResourceUtils.getIdentifier(resources, "iv_video_icon", "id", packageName)
                                                        val propsIconId = ResourceUtils.getIdentifier(resources, "iv_props_icon", "id", packageName)
                                                        val freeCountId = ResourceUtils.getIdentifier(resources, "tv_free_count", "id", packageName)
                                                        if (videoIconId != 0) {
                                                            videoIcon = findViewById(videoIconId)
                                                        }
                                                        if (propsIconId != 0) {
                                                            propsIcon = findViewById(propsIconId)
                                                        }
                                                        if (freeCountId != 0) {
                                                            freeCountLabel = findViewById(freeCountId)
                                                        }
                                                    }
                                                    // Slots 7 to 9 show only when the event has at least
                                                    // seven wallpapers. For example, wallpaperNum 6
                                                    // hides them and wallpaperNum 9 shows them.
                                                    for (index in 7..9) {
                                                        getTaskView(index)?.visibility = if (info.wallpaperNum >= 7) VISIBLE else GONE
                                                    }

                                                    // Counts from 0 to 6 pick the six-picture
                                                    // backgrounds; anything else, including a negative
                                                    // count, picks the nine-picture ones.
                                                    if (info.wallpaperNum in 0..6) {
                                                        info.backgroundSix
                                                    } else {
                                                        info.backgroundNine
                                                    }?.let {
                                                        ImageLoader.loadBackground(clContainer, it)
                                                    }
                                                    if (info.wallpaperNum in 0..6) {
                                                        info.bgLotteryAreaSix
                                                    } else {
                                                        info.bgLotteryAreaNine
                                                    }?.let {
                                                        ImageLoader.loadBackground(clTasks, it)
                                                    }
                                                    info.imgTitle?.let {
                                                        ImageLoader.loadImage(ivTitle, it, null)
                                                    }
                                                    // Description and date images are loaded only in
                                                    // legacy mode; new-tab mode hides both views.
                                                    if (AppConfig.enableNewEventTab.not()) {
                                                        info.imgDesc?.let {
                                                            ImageLoader.loadImage(ivDescription, it, null)
                                                        }
                                                    } else {
                                                        ivDescription.visibility = GONE
                                                    }
                                                    if (AppConfig.enableNewEventTab.not()) {
                                                        info.imgTime?.let {
                                                            ImageLoader.loadImage(ivDate, it, null)
                                                        }
                                                    } else {
                                                        ivDate.visibility = GONE
                                                    }

                                                    // A present color string is parsed with
                                                    // Color.parseColor, which throws on a string it
                                                    // cannot parse. A null string leaves the layout's
                                                    // colors and texts unchanged.
                                                    val textColorStr = info.floatButtonTextColor
                                                    if (textColorStr != null) {
                                                        Color.parseColor(textColorStr)
                                                                .also { color ->
                                                                    tvGetMore.setTextColor(color)
                                                                    tvStart.setTextColor(color)
                                                                    tvX.setTextColor(color)
                                                                    tvStartCount.setTextColor(color)
                                                                    tvUnlockAll.setTextColor(color)
                                                                    videoIcon?.imageTintList = ColorStateList.valueOf(color)
                                                                    freeCountLabel?.setTextColor(color)
                                                                    // The label reads "x" followed by the free props
                                                                    // number, so adFreePropsNum 3 gives "x3".
                                                                    val freeCountText = StringBuilder("x").append(info.adFreePropsNum)
                                                                    freeCountLabel?.text = freeCountText
                                                                    tvGetMore.text = resources.getString(R.string.get)
                                                                    freeCountLabel?.visibility = VISIBLE
                                                                    videoIcon?.visibility = VISIBLE
                                                                }
                                                    }

                                                    bindTasks(cardEventInfo?.resList)

                                                    // Get-more starts a purchase for the event's own id,
                                                    // and only while something is still locked.
                                                    vgGetMore.setOnClickListener {
                                                        if (!info.isAllUnlocked) {
                                                            info.id?.let { key -> startPurchase(this, key) }
                                                        }
                                                    }
                                                    // Picks a random locked picture (kind 0 of the shared
                                                    // click handler).
                                                    vgStart.setOnClickListener(ClickHandler(0, this, eventKey))
                                                    // The purchase button uses the intent's event key
                                                    // and does no locked check of its own. startPurchase
                                                    // does its own lookups.
                                                    vgPurchase.setOnClickListener { startPurchase(this, eventKey) }
                                                    ivClose.setOnClickListener { finish() }

                                                    // This is the first button refresh, run once the
                                                    // views are bound.
                                                    updateFloatingButtons()

                                                    // Each props update refreshes the floating buttons.
                                                    ViewModelProvider(this)
                                                            .get(PropsViewModel::class.java)
                                                            .propsLiveData
                                                            .observe(
                                                                    this,
                                                                    LambdaObserver {
                                                                        updateFloatingButtons()
                                                                    })

                                                    taskViewModel = ViewModelProvider(this).get(UnlockTaskViewModel::class.java)
                                                    taskViewModel.loadTasks()
                                                            .observe(
                                                                    this,
                                                                    LambdaObserver { tasks ->
                                                                        @Suppress("UNCHECKED_CAST")
                                                                        (tasks as? List<UnlockTaskInfo>)?.let { taskBriefs = it }
                                                                    })

                                                    // The coupon tip icon is bound only when coupons are
                                                    // enabled; otherwise it stays null and
                                                    // CouponTipCollector skips it. The bringToFront call
                                                    // is queued on tvUnlockAll, so it runs after the
                                                    // current callback and only while something is
                                                    // locked.
                                                    if (NetworkUtils.isCouponEnabled()) {
                                                        couponTipIcon = findViewById(R.id.iv_coupons_tips)
                                                        tvUnlockAll.post {
                                                            if (!info.isAllUnlocked) {
                                                                couponTipIcon?.bringToFront()
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The loading view hides once billing details arrive.
                                            // Each purchase update rebinds tasks and refreshes the
                                            // buttons.
                                            cardEventInfo?.let { info ->
                                                billingViewModel.skuDetailsLiveData.observe(this,
                                                        LambdaObserver { hideLoading(this) })
                                                info.purchaseLiveData.observe(this,
                                                        LambdaObserver {
                                                            bindTasks(info.resList)
                                                            updateFloatingButtons()
                                                        })
                                                // The pictures bought in the app are unlocked here.
                                                lifecycleScope.launch {
                                                    // Every emitted set of bought ids unlocks each
                                                    // matching picture of this event, then rebinds the
                                                    // tasks and refreshes the buttons.
                                                    CardEventInfo.iabTaskIdSet(this@CardEventActivity).collect { bought ->
                                                        info.resList.filter { bought.contains(it.id) }.forEach { info.unlock(it.id) }
                                                        bindTasks(info.resList)
                                                        updateFloatingButtons()
                                                    }
                                                }
                                            }
                                            // The event is given its current task ids before the
                                            // tasks are bound again.
                                            val taskList = eventInfo.resList
                                            val taskIds = taskList.map { task -> task.id }
                                            eventInfo.updateTaskIdList(taskIds)
                                            bindTasks(taskList)
                                            // The show event is logged only when the opener
                                            // supplied extra_from.
                                            val from = intent.getStringExtra("extra_from")
                                            if (from != null) {
                                                val bundle = Bundle()
                                                bundle.putString("from", from)
                                                bundle.putString("eventKey", eventInfo.id)
                                                Analytics.logEvent(bundle, "CardEvent_show")
                                            }
                                            // Premium users get every picture unlocked on load, if
                                            // some are still locked.
                                            if (billingViewModel.isPremiumUser(this) && !eventInfo.isAllUnlocked) {
                                                eventInfo.unlockAll()
                                            }
                                        }
                                    }
                                    1 -> {
                                        ToastUtils
                                                .makeText(this, R.string.toast_message_failed_to_fetch_picture, 1)
                                                .show()
                                        eventListViewModel.refreshEvent(id)
                                        finish()
                                    }
                                }
                            })
        }
        // This runs on every create, including when the missing-id branch has already called
        // finish.
        floatButtonView = findViewById(R.id.view_float_button)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both task scopes here ends their work with the activity.
        jobScope.cancel()
        dispatcherScope.cancel()
    }

    override fun onPause() {
        super.onPause()

        // Pausing stops the timer, lifts any back block and deactivates both task scopes; onResume
        // reverses the flags.
        resumed = false
        countDownTimer?.cancel()
        backBlocked = false
        jobScope.active = false
        dispatcherScope.active = false
    }

    override fun onResume() {
        super.onResume()

        resumed = true
        jobScope.active = true
        dispatcherScope.active = true

        // Scopes are reactivated before this point, so they come back even without event data.
        val info = cardEventInfo ?: return

        updateFloatingButtons()

        // Lock icons are recomputed for all ten slots. A slot without a brief looks up a null id,
        // finds no match and is shown locked.
        for (i in 0..9) {
            val view = getTaskView(i) ?: continue
            view.setLock(!info.cardEventSaveInfo
                    .unlockedTaskIdList
                    .contains(view.taskBrief?.id))
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Each touch goes to the brand-safety touch detector with the "bolts" tag before normal
        // dispatch.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }
}
