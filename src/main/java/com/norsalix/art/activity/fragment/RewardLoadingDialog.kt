/*
 * Runs a dialog that waits up to ten seconds for a rewarded ad and lets the user watch it, spend
 * diamonds or use an ad ticket to earn the reward for the task stored in its arguments.
 * newInstance stores the task, and onCreate and onCreateView pick the style and layout from it.
 * onViewCreated binds and configures the views, and onStart starts the countdown, which polls the
 * Listener through canUnlock every half second. On success onUnlockSuccess marks the dialog done;
 * on timeout it toasts and dismisses. The diamond option plays a floating-count animation and
 * reports the reward when it completes.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.AdTicketViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.DialogClickListener
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.AppLog
import com.ixvonix.lib.NetworkUtils
import com.ixvonix.lib.PriceConfig
import com.ixvonix.lib.SkuPrice
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.Purchase
import com.ixvonix.lib.StringBuilderFactory
import com.ixvonix.lib.FlavorConfig
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.WindowUtils
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Most view fields are nullable and every use goes through a safe call, so layouts lacking a view
 * still work. The three countdown views are lateinit and must be bound in onViewCreated before
 * onStart starts the timer.
 */
class RewardLoadingDialog : BaseDialogFragment() {

    /**
     * canShowAd(false) is asked first for the normal ad, and canShowAd(true) is asked only on the
     * extended path. The dialog never shows an ad itself; it forwards the request through
     * onWatchAdClick.
     */
    interface Listener {
        fun canShowAd(forDiamond: Boolean): Boolean
        fun onAdLoadingChanged(show: Boolean)
        fun onAdReady(ready: Boolean)
        fun onCancel()
        fun onRewardEarned()
        fun isAdReady(): Boolean
        fun onWatchAdClick()
        fun onRemoveAd()
    }

    /**
     * Set by the host after newInstance. Every call site uses a safe call, so a missing listener
     * makes each callback a no-op and makes canUnlock return false.
     */
    @JvmField
    var listener: Listener? = null

    private var unlockContainer: View? = null
    private lateinit var tvLoadingCountdown: AppCompatTextView
    private lateinit var ivLoadingProgress: AppCompatImageView
    private lateinit var ivLoadingDone: AppCompatImageView

    private var tvTitle: AppCompatTextView? = null
    private var ivTopTips: AppCompatImageView? = null
    private var tvAdTicketTitle: AppCompatTextView? = null
    private var clWatchAd: View? = null
    private var ivWatchAd: AppCompatImageView? = null
    private var tvWatchAd: AppCompatTextView? = null
    private var clUnlockAll: View? = null
    private var clUseDiamond: View? = null
    private var clWatch: View? = null
    private var ivWatch: AppCompatImageView? = null
    private var tvWatch: AppCompatTextView? = null
    private var tvFloatingDiamondCount: AppCompatTextView? = null
    private var tvFloatingAdTicketCount: AppCompatTextView? = null
    private var clUseAdTicket: View? = null
    private var tvConsumeDiamondCount: AppCompatTextView? = null

    private var cardRemoveAdContainer: ViewGroup? = null
    private var clRemoveAd: ConstraintLayout? = null
    private var tvRemoveAdOriginalPrice: AppCompatTextView? = null

    private lateinit var billingViewModel: BillingViewModel
    /**
     * Assigned in onCreate only when ad tickets are enabled and the task is unlock_pics. Reading
     * it in any other case throws UninitializedPropertyAccessException.
     */
    lateinit var adTicketViewModel: AdTicketViewModel
    /**
     * Assigned only when AppConfig.iabDiamond is set.
     */
    private lateinit var diamondViewModel: DiamondViewModel

    /**
     * Re-read from the arguments on every access. It is null when newInstance was not used, which
     * sends every task check to its else branch.
     */
    private val taskPreview: String?
        get() = arguments?.getString(EXTRA_TASK_PREVIEW)

    private val isUnlockPicsTask: Boolean
        get() = TASK_UNLOCK_PICS == taskPreview

    /**
     * unlock_pics logs with the param btn and get_hint logs with btn_text. Every other task,
     * including edge_first and hint_store, gets an empty key and logs nothing.
     */
    fun trackRewardClick(clickType: String) {
        val eventKey = when (taskPreview) {
            TASK_UNLOCK_PICS -> "RewardVideo_Window_onClick"
            TASK_GET_HINT -> "PaintingTaskActivity_HintWindow_onClick"
            else -> ""
        }
        val eventBtnKey: String = when (taskPreview) {
            TASK_UNLOCK_PICS -> "btn"
            TASK_GET_HINT -> "btn_text"
            else -> ""
        }

        if (!TextUtils.isEmpty(eventKey)) {
            // log analytics
            val params = BundleFactory.create(eventBtnKey, clickType)
            Analytics.logEvent(params, eventKey)

        }
    }


    /**
     * Called from the countdown with true on unlock and false on timeout. Tasks other than
     * unlock_pics and get_hint send nothing.
     */
    fun trackRewardShow(isSuccess: Boolean) {
        val eventKey = when (taskPreview) {
            TASK_UNLOCK_PICS -> "RewardVideo_Window_show"
            TASK_GET_HINT -> "PaintingTaskActivity_HintWindow_onCreate"
            else -> ""
        }
        if (!TextUtils.isEmpty(eventKey)) {
            // log analytics
            val params = Bundle()
            params.putString("result", if (isSuccess) "success" else "fail")
            Analytics.logEvent(params, eventKey)
        }
    }

    /**
     * Returns quietly when the fragment is detached. TextUtils.isEmpty is also true for null, so
     * the check covers null sku or token before the non-null assertions.
     */
    fun notifySkuPurchased(purchase: Purchase) {
        val activity = activity ?: return
        AppLog.d(TAG, "notifySkuPurchased, purchase: $purchase")
        if (!TextUtils.isEmpty(purchase.sku) && !TextUtils.isEmpty(purchase.purchaseToken)) {
            billingViewModel.handlePurchase(activity, purchase.sku!!, purchase.purchaseToken!!)
        }
    }

    /**
     * The extended wait applies only to unlock_pics and then follows isExtendedAdWaitEnabled() for
     * this context. The value is re-read on every tick.
     */
    private fun shouldShowUnlockAd(): Boolean {
        if (!isUnlockPicsTask) {
            return false
        }
        val remoteConfig = FirebaseRemoteConfigManager.getInstance(context).isExtendedAdWaitEnabled()
        return remoteConfig
    }


    /**
     * One timer per dialog: 10 s in total, ticking every 500 ms. start() in onStart restarts it
     * from 10 s and cancel() in onStop halts it.
     */
    private val countDownTimer = object : CountDownTimer(
            10_000L, 500) {
        // Set once the extended request has been announced and never reset, so
        // onAdLoadingChanged(true) fires at most once per dialog, even across timer restarts.
        private var isRequestUnlockAd = false
        override fun onTick(millisUntilFinished: Long) {
            // During ticks the extended path is tried only when isDiamondRewardEnabled is false.
            // The isResumed check stops a paused dialog from reporting success.
            if (isResumed && canUnlock(this@RewardLoadingDialog, isRequestUnlockAd && !isDiamondRewardEnabled)) {
                onUnlockSuccess(this@RewardLoadingDialog)
                trackRewardShow(true)
                cancel()
            } else {
                if (shouldShowUnlockAd() && !isRequestUnlockAd) {
                    // With countdownDuration at 5000, the request goes out on the first tick with
                    // under 5 s left, about halfway through. With 10000 it goes out on the first
                    // or second tick.
                    if (millisUntilFinished < countdownDuration) {
                        isRequestUnlockAd = true
                        listener?.onAdLoadingChanged(true)
                    }
                }
                // Whole seconds remaining, truncated: 9500 ms shows 9 and 499 ms shows 0.
                tvLoadingCountdown.text = (millisUntilFinished / 1000).toInt().toString()
                tvLoadingCountdown.visibility = View.VISIBLE
                ivLoadingProgress.visibility = View.VISIBLE
                ivLoadingDone.visibility = View.INVISIBLE

                // The watch buttons stay disabled while loading; onUnlockSuccess enables them
                // again.
                clWatchAd?.isEnabled = false
                ivWatchAd?.isEnabled = false
                tvWatchAd?.isEnabled = false

                clWatch?.isEnabled = false
                ivWatch?.isEnabled = false
                tvWatch?.isEnabled = false
            }
        }

        // Runs after the full 10 s with no earlier success. Unlike onTick, it passes
        // isRequestUnlockAd unmasked, so the extended path gets a last chance. When detached or
        // not resumed it returns without dismissing, and the dialog stays open.
        override fun onFinish() {
            val activity = activity ?: return
            if (!isResumed) {
                return
            }
            if (canUnlock(this@RewardLoadingDialog, isRequestUnlockAd)) {
                onUnlockSuccess(this@RewardLoadingDialog)
                trackRewardShow(true)
            } else {
                // The failure path toasts, dismisses, then logs the error and result events. The
                // reward-result event is logged only for unlock_pics, matching onUnlockSuccess.
                ToastUtils.makeText(activity, R.string.toast_message_unlock_fail_try_again, 0).show()
                dismissAllowingStateLoss()
                Analytics.logEvent(BundleFactory.create(
                        "type", "Ad is not ready"), "ErrorMessage_onCreate")
                trackRewardShow(false)
                if (isUnlockPicsTask) {
                    Analytics.logRewardResult("fail")
                }
            }
            cancel()
        }
    }

    /**
     * Drives the diamond-spend motion from 0 to 1 over 800 ms. It is built with the instance,
     * before any view exists, so its callbacks must tolerate null views.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.repeatCount = 0
        animator.duration = 800
        // These locals are captured by the listeners below and act as per-dialog state shared
        // between the update and end callbacks.
        var getBagViewLocation: IntArray? = null
        var getReceiveGiftViewLocation: IntArray? = null
        var dx: Float? = null
        var dy: Float? = null
        var diff = false
        var trackTriggerUnlock = false
        animator.addListener(object : AnimatorListenerAdapter() {

            // This also runs when the animation is cancelled. The reward is reported only if an
            // update reached fraction 1, but the dialog is dismissed either way while it is still
            // added.
            override fun onAnimationEnd(animation: Animator) {
                tvConsumeDiamondCount?.visibility = View.GONE
                if (trackTriggerUnlock) {
                    listener?.onRewardEarned()
                }
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onAnimationStart(
                    animation: Animator) {
                tvConsumeDiamondCount?.visibility = View.VISIBLE
            }
        })
        animator.addUpdateListener { animation ->
            val consumeView = tvConsumeDiamondCount ?: return@addUpdateListener
            // Positions are measured on the first frame only and reused afterwards. Example: the
            // diamond count at (100, 200) and the diamond button at (300, 800) give dx 200 and dy
            // 600, so at fraction 0.5 the label sits 100 px right and 300 px down.
            if (!diff) {
                // measure the start and end points of the moving diamond count once
                val bagLocation = IntArray(2)
                val giftLocation = IntArray(2)
                tvFloatingDiamondCount?.getLocationOnScreen(bagLocation)
                clUseDiamond?.getLocationOnScreen(giftLocation)
                getBagViewLocation = bagLocation
                getReceiveGiftViewLocation = giftLocation
                dx = (giftLocation[0] - bagLocation[0]).toFloat()
                dy = (giftLocation[1] - bagLocation[1]).toFloat()
                diff = true
            }
            val fraction = animation.animatedValue as Float
            consumeView.translationX = (dx ?: 0f) * fraction
            consumeView.translationY = (dy ?: 0f) * fraction
            // Marks completion for onAnimationEnd. Once set, it stays true for the life of the
            // dialog.
            if (fraction >= 1f) {
                trackTriggerUnlock = true
            }
        }
    }

    /**
     * setStyle must run here, before the dialog and its view are created, to take effect. The
     * observers follow the fragment lifecycle, so LiveData delivers values only once the fragment
     * has started, after onViewCreated has bound the views they touch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity ?: return
        if (isUnlockPicsTask) {
            setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
            Analytics.logSimpleEvent("RewardVideo_Window_onCreate")
        }
        initDialog()
        if (AppConfig.iabDiamond) {
            // Scoped to the activity, so the diamond count is shared with other users of that
            // activity's view model.
            diamondViewModel = ViewModelProvider(activity).get(DiamondViewModel::class.java)
            diamondViewModel.diamondCount.observe(this) { diamondCount ->
                tvFloatingDiamondCount?.text = diamondCount.toString()
            }
        }
        if (AppConfig.enableAdTicket && isUnlockPicsTask) {
            adTicketViewModel = ViewModelProvider(activity, AdTicketViewModelFactory(activity.application)).get(AdTicketViewModel::class.java)
            adTicketViewModel.ticketCount.observe(this) { adTicketCount ->
                if (adTicketCount > 0) {
                    tvFloatingAdTicketCount?.visibility = View.VISIBLE
                    tvFloatingAdTicketCount?.text = getString(R.string.multiply_n, adTicketCount)
                    clUseAdTicket?.visibility = View.VISIBLE
                    if (NetworkUtils.isAdTicketTitleEnabled()) {
                        tvAdTicketTitle?.visibility = View.VISIBLE
                        tvTitle?.visibility = View.INVISIBLE
                    } else {
                        tvTitle?.visibility = View.GONE
                        ivTopTips?.visibility = View.GONE
                    }
                } else {
                    tvFloatingAdTicketCount?.visibility = View.GONE
                    clUseAdTicket?.visibility = View.GONE
                    tvTitle?.visibility = View.VISIBLE
                    if (NetworkUtils.isAdTicketTitleEnabled()) {
                        tvAdTicketTitle?.visibility = View.GONE
                    }
                }
            }
        }

        // Scoped to this fragment, unlike the diamond and ticket models.
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.isRemoveAd.observe(this) { isRemovedAds ->
            if (!NetworkUtils.isUnlockStoreEnabled() || NetworkUtils.isRemoveAdHidden()) {
                return@observe
            }
            cardRemoveAdContainer?.visibility = if (isRemovedAds) View.GONE else View.VISIBLE
            // Ads are already removed
            if (isRemovedAds && isUnlockPicsTask) {
                // For unlock_pics the host is told and the dialog closes instead of offering an
                // ad.
                listener?.onRemoveAd()
                dismissAllowingStateLoss()
            }
        }
        // Only the 6.99_remove_ads entry changes visible text; other keys leave the views
        // untouched.
        billingViewModel.priceMap.observe(this) { iapPriceInfoHashMap: HashMap<String, SkuPrice> ->
            iapPriceInfoHashMap.keys.forEach {
                when (it) {
                    "5.99usd_removeads" -> {
                    }
                    "6.99_remove_ads" -> {
                        tvRemoveAdOriginalPrice?.text = iapPriceInfoHashMap[it]?.formattedPrice
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The hint and store-hint tasks share one layout, and unlock_pics uses the diamond layout
        // when AppConfig.iabDiamond is set. Unknown or null tasks fall back to the plain unlock
        // layout.
        val layoutResId = when (taskPreview) {
            TASK_GET_HINT -> R.layout.dialog_reward_loading_hint
            TASK_COLORING_EDGE_FIRST -> R.layout.dialog_reward_loading_edge_first
            TASK_STORE_HINT -> R.layout.dialog_reward_loading_hint
            TASK_UNLOCK_PICS -> if (AppConfig.iabDiamond) {
                R.layout.dialog_reward_loading_unlock_support_diamond
            } else {
                R.layout.dialog_reward_loading_unlock
            }
            else -> R.layout.dialog_reward_loading_unlock
        }

        val root = inflater.inflate(layoutResId, container, false)

        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return root
    }


    /**
     * Clears the flag that show sets. Because the flag lives in the companion, any dialog's
     * dismissal clears it for every instance.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    /**
     * Clears the host's loading indicator before the countdown restarts. The 10 s rotation matches
     * the timer, so one full turn spans the whole wait.
     */
    override fun onStart() {
        super.onStart()
        listener?.onAdLoadingChanged(false)
        countDownTimer.start()
        val rotateAnim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnim.duration = 10_000L
        rotateAnim.interpolator = LinearInterpolator()
        ivLoadingProgress.startAnimation(rotateAnim)
    }

    /**
     * Halting the countdown here means a backgrounded dialog never times out; the next onStart
     * restarts both the timer and the spinner from the beginning.
     */
    override fun onStop() {
        super.onStop()
        countDownTimer.cancel()
        ivLoadingProgress.clearAnimation()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        // These ids are resolved by name through getIdentifier, which returns 0 when no such
        // resource exists.
        unlockContainer = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("cl_unlock_container", "id", activity.packageName))
        tvLoadingCountdown = view.findViewById(R.id.tv_loading_countdown)
        ivLoadingProgress = view.findViewById(R.id.iv_loading_countdown_progress)
        ivLoadingDone = view.findViewById(R.id.iv_loading_done)
        tvTitle = view.findViewById(R.id.tv_title)
        // ivTopTips is bound only when top tips are enabled; otherwise the ticket observer's hide
        // call has nothing to act on.
        if (NetworkUtils.hasTopTips()) {
            ivTopTips = view.findViewById(activity.resources.getIdentifier("iv_top_tips", "id", activity.packageName))
        }
        tvAdTicketTitle = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("tv_ad_ticket_title", "id", activity.packageName))

        // The close button notifies the host first, then delegates to DialogClickListener.
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            listener?.onCancel()
            DialogClickListener(this, 0).onClick(it)
        }
        clWatchAd = view.findViewById(R.id.cl_watch_ad)
        clWatchAd?.setOnClickListener(WatchAdClickListener())
        ivWatchAd = view.findViewById(R.id.iv_watch_ad)
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)
        clUnlockAll = view.findViewById(R.id.cl_unlock_all)
        clUnlockAll?.setOnClickListener(UnlockAllClickListener())
        clUseDiamond = view.findViewById(R.id.cl_use_diamond)
        clUseDiamond?.setOnClickListener(UseDiamondClickListener())
        // The button label shows PriceConfig.unlockDiamondCost, and the consume label below shows
        // the same cost with a leading minus, so a cost of 20 shows -20.
        view.findViewById<AppCompatTextView>(R.id.tv_use_diamond_count)?.let { textView ->
            textView.text = getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, PriceConfig.unlockDiamondCost)
        }
        clWatch = view.findViewById(R.id.cl_watch)
        clWatch?.setOnClickListener(WatchClickListener())
        ivWatch = view.findViewById(R.id.iv_watch)
        tvWatch = view.findViewById(R.id.tv_watch)

        tvFloatingDiamondCount = view.findViewById(R.id.tv_floating_diamond_count)
        tvConsumeDiamondCount = view.findViewById<AppCompatTextView>(R.id.tv_consume_diamond_count)
        tvConsumeDiamondCount?.run {
            text = StringBuilderFactory.create("-").append(PriceConfig.unlockDiamondCost).toString()
        }
        tvFloatingAdTicketCount = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("tv_floating_ad_ticket_count", "id", activity.packageName))
        clUseAdTicket = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("cl_use_ad_ticket", "id", activity.packageName))
        clUseAdTicket?.setOnClickListener(DialogClickListener(this, 1))
        cardRemoveAdContainer = view.findViewById(R.id.card_remove_ad_container)
        clRemoveAd = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("cl_remove_ad", "id", activity.packageName))
        view.findViewById<AppCompatImageView>(R.id.iv_vip)
        view.findViewById<ConstraintLayout>(this@RewardLoadingDialog.resources.getIdentifier("cl_remove_ad_button", "id", activity.packageName))?.let {
            it.setOnClickListener {
            }
        }
        view.findViewById<AppCompatTextView>(R.id.tv_remove_ad_price)?.let {
            it.setOnClickListener {
            }
        }
        tvRemoveAdOriginalPrice = view.findViewById(this@RewardLoadingDialog.resources.getIdentifier("tv_remove_ad_original_price", "id", activity.packageName))
        // The diamond option appears only for users who are not new, and only when both the unlock
        // store and diamond purchases are enabled. The event records which case applied.
        if (NetworkUtils.isUnlockStoreEnabled() && AppConfig.iabDiamond) {
            val local = FirebaseRemoteConfigManager.getDefault()
            val newUser = local.isNewUser()
            if (!newUser) {
                clUseDiamond?.visibility = View.VISIBLE
                tvFloatingDiamondCount?.visibility = View.VISIBLE
                //log analytics
                Analytics.logEvent(BundleFactory.create(
                        "type", "old"), "RewardVideo_Window_onCreate")
            } else {
                clUseDiamond?.visibility = View.GONE
                tvFloatingDiamondCount?.visibility = View.GONE
                Analytics.logEvent(BundleFactory.create(
                        "type", "new"), "RewardVideo_Window_onCreate")
            }
        } else {
            clUseDiamond?.visibility = View.GONE
            tvFloatingDiamondCount?.visibility = View.GONE
            // Example: disableIAB true, ticket title off and the new event tab off make both
            // remove-ad views GONE. With disableIAB false, the card shows unless the new event tab
            // is on.
            cardRemoveAdContainer?.let {
                val isVisible = (!AppConfig.disableIAB || NetworkUtils.isAdTicketTitleEnabled()) && !FlavorConfig.enableNewEventTab
                it.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            clRemoveAd?.let {
                val isVisible = AppConfig.disableIAB && !NetworkUtils.isAdTicketTitleEnabled()
                it.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
            }
        }
        // This reads the visibility set just above. When the diamond button is hidden, the
        // watch-ad button gets standalone styling.
        if (clUseDiamond?.visibility == View.GONE) {
            clWatchAd?.setBackgroundResource(R.drawable.bg_unlock_reward_loading_dialog_watch_ad_button_standalone_bg)
            ivWatchAd?.setImageResource(R.drawable.img_video_light)
            tvWatchAd?.setTextColor(ContextCompat.getColorStateList(activity, R.color.reward_loading_dialog_watch_ad_standalone_text_color))
        }
        // The focus requests are posted so they run after layout. The ticket button's request is
        // queued second, so it has the last word when both views exist.
        if (NetworkUtils.isFocusNavigationEnabled()) {
            val adTicketCount: Int = PrefsUtils.getInt(0, "prefAdTicketCount", activity)
            if (adTicketCount > 0 && AppConfig.enableAdTicket && isUnlockPicsTask) {
                clWatchAd?.post { clWatchAd?.requestFocus() }
                clUseAdTicket?.post {
                    clUseAdTicket?.requestFocus()
                }
            }
        }
    }


    private inner class UseAdTicketClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    private inner class UnlockAllClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    /**
     * Only forwards the tap to the host, the same as WatchClickListener.
     */
    private inner class WatchAdClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onWatchAdClick()
        }
    }

    /**
     * Starts the animation; the reward is reported from its end callback, not here.
     */
    private inner class UseDiamondClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            animator.start()
        }
    }

    private inner class WatchClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onWatchAdClick()
        }
    }

    /**
     * Sets the shared flag after the show transaction is scheduled; onDismiss clears it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        isShowing = true
    }

    /**
     * Companion values are initialized in declaration order when the companion is first used.
     */
    companion object UnlockHelper {
        @JvmField
        val TAG = RewardLoadingDialog::class.java.simpleName

        private const val EXTRA_TASK_PREVIEW = "task_preview"
        private const val TASK_UNLOCK_PICS = "unlock_pics"
        private const val TASK_GET_HINT = "get_hint_when_painting"
        private const val TASK_COLORING_EDGE_FIRST = "edge_first"
        private const val TASK_STORE_HINT = "hint_store"

        @JvmField
        var isShowing = false

        /**
         * Read once when the companion initializes and never refreshed, unlike shouldShowUnlockAd,
         * which re-reads the config on each tick.
         */
        private val isDiamondRewardEnabled: Boolean = FirebaseRemoteConfigManager.getDefault().isExtendedAdWaitEnabled()

        /**
         * Uses the remote string when it is non-empty and the registered default otherwise,
         * matching either against "on" while ignoring case, so ON is true and any other word is
         * false. The default entry must exist as a String, or the cast throws.
         */
        fun isUnlockImageDialogEnabled(context: Context): Boolean {
            val config = FirebaseRemoteConfigManager.getInstance(context)
            val defaultValue = config.defaults["show_unlockimage_dialog"] as String
            val enabled = config.getString("show_unlockimage_dialog", defaultValue)
            return if (!enabled.isNullOrEmpty()) {
                "on".equals(enabled, ignoreCase = true)
            } else {
                "on".equals(defaultValue, ignoreCase = true)
            }
        }

        /**
         * Non-cancelable, so the back key and outside taps do not dismiss. The dialog closes
         * through the close button, the countdown or the reward flows.
         */
        fun newInstance(taskPreview: String): RewardLoadingDialog {
            val dialog = RewardLoadingDialog()
            dialog.isCancelable = false
            val args = Bundle()
            args.putString(EXTRA_TASK_PREVIEW, taskPreview)
            dialog.arguments = args
            return dialog
        }

        /**
         * The normal ad is checked first. The extended ad is asked for only when the task allows
         * it and the request flag is set, and a null listener yields false.
         */
        fun canUnlock(
                dialog: RewardLoadingDialog, isRequestUnlockAd: Boolean
        ): Boolean {
            if (dialog.listener?.canShowAd(false) == true) {
                return true
            }
            if (!dialog.shouldShowUnlockAd() || !isRequestUnlockAd) {
                return false
            }
            val canShowUnlockAd = dialog.listener?.canShowAd(true) ?: return false
            return canShowUnlockAd
        }


        /**
         * The countdown text goes INVISIBLE when keepCountdownSpace is set, keeping its space, and
         * GONE otherwise. The spinner is stopped and the done mark shown.
         */
        fun onUnlockSuccess(dialog: RewardLoadingDialog) {
            if (NetworkUtils.keepCountdownSpace.value) {
                dialog.tvLoadingCountdown.visibility = View.INVISIBLE
            } else {
                dialog.tvLoadingCountdown.visibility = View.GONE
            }
            dialog.ivLoadingProgress.visibility = View.GONE
            dialog.ivLoadingProgress.clearAnimation()
            dialog.ivLoadingDone.visibility = View.VISIBLE

            // The title message is set only when the unlock store is off and unlock messages are
            // on. unlock_pics and any unlisted task keep the default message.
            if (!NetworkUtils.isUnlockStoreEnabled() && NetworkUtils.isUnlockMessageEnabled()) {
                var msgResId = R.string.watch_ad_success_unlock
                if (dialog.isUnlockPicsTask) {
                    dialog.tvTitle?.text = dialog.getString(R.string.watch_ad_success_unlock)
                }
                when (dialog.taskPreview) {
                    TASK_GET_HINT -> msgResId = R.string.watch_ad_message_jigsaw
                    TASK_STORE_HINT -> msgResId = R.string.watch_ad_message_jigsaw
                    TASK_UNLOCK_PICS -> {
                    }
                    TASK_COLORING_EDGE_FIRST -> msgResId = R.string.watch_ad_message_jigsaw_edge_first
                }
                dialog.tvTitle?.text = dialog.getString(msgResId)
            }

            dialog.clWatchAd?.isEnabled = true
            dialog.ivWatchAd?.isEnabled = true
            dialog.tvWatchAd?.isEnabled = true

            dialog.clWatch?.isEnabled = true
            dialog.ivWatch?.isEnabled = true
            dialog.tvWatch?.isEnabled = true
            if (dialog.isUnlockPicsTask) {
                Analytics.logRewardResult("success")
            }
        }

        /**
         * Must stay below isDiamondRewardEnabled: initializers run top to bottom, and an earlier
         * position would read the flag as false before it is set. The value is 10 s when the flag
         * is set, so the request goes out almost at once, and 5 s otherwise.
         */
        val countdownDuration = if (isDiamondRewardEnabled) 10_000L else 5_000L

    }
}
