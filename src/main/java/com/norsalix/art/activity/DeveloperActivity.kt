/*
 * Builds a developer screen that opens only when a remotely configured version threshold is met.
 * When it opens, it inflates its layout, looks up its controls, restores switches and text fields
 * from shared preferences or static flags, and hands each action to a listener object, most of
 * them built from this activity and an integer. Views are looked up first and wired afterward, so
 * each lateinit field is assigned before the listener setup reads it. Process-wide toggles live as
 * static companion fields, where pushTestMessage also builds a sample push payload for
 * PushMsgManager.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AppVersionUtils
import com.ixvonix.lib.AppViewModel
import com.ixvonix.lib.AppViewModelFactory
import com.ixvonix.lib.BonusRewardAction
import com.ixvonix.lib.ChannelSelectedListener
import com.ixvonix.lib.CoroutineHelper
import com.ixvonix.lib.DeveloperActionListener
import com.ixvonix.lib.DeveloperButtonListener
import com.ixvonix.lib.DeveloperCheckedListener
import com.ixvonix.lib.DeveloperClickListener
import com.ixvonix.lib.DeveloperOptionListener
import com.ixvonix.lib.DeveloperStartupTask
import com.ixvonix.lib.DeveloperStaticClickListener
import com.ixvonix.lib.DeveloperSwitchListener
import com.ixvonix.lib.DeveloperTapListener
import com.ixvonix.lib.DeveloperToggleListener
import com.ixvonix.lib.DialogManager
import com.ixvonix.lib.ExhibitionRewardAction
import com.ixvonix.lib.FastFinishSwitchListener
import com.ixvonix.lib.FirstPaintingRewardAction
import com.ixvonix.lib.ListKeyTextWatcher
import com.ixvonix.lib.PrefUtils as PreferenceUtils
import com.ixvonix.lib.SecondDayLoginRewardAction
import com.ixvonix.lib.ServerEnvironment
import com.ixvonix.lib.SharedSwitchListener
import com.ixvonix.lib.TestEventSwitchListener
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PushMsgItem
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.smartcross.app.pushmsg.PushMsgManager
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Every lateinit view field is assigned only inside the version-gated branch of onCreate; when
 * that branch calls finish instead, reading any of them throws
 * UninitializedPropertyAccessException.
 */
class DeveloperActivity : BaseActivity() {

    /**
     * Mutable public field that starts as a fresh PushMsgItem for each activity instance.
     */
    var pushMsgItem = PushMsgItem()
    /**
     * Built on first access with this activity passed in; the default lazy mode synchronizes that
     * first creation, and later reads return the same instance.
     */
    val viewModelLazy by lazy { DeveloperViewModel(this@DeveloperActivity) }
    /**
     * The view fields below are grouped by feature (password, themes, card, puzzle and badge
     * events, push styles, dialogs) and are each bound by findViewById in onCreate.
     */
    lateinit var clPassword: ConstraintLayout
    lateinit var tvEnterPassword: AppCompatTextView
    lateinit var tvTestTheme: AppCompatTextView
    lateinit var tvEnableAutoAccomplish: AppCompatTextView
    lateinit var tvEnableAutoAccomplishWithDelay: AppCompatTextView
    lateinit var tvShowVuid: AppCompatTextView
    lateinit var tvShowApplovinMediationDebugger: AppCompatTextView
    lateinit var switchReportEvent: SwitchCompat
    lateinit var tvCopyFcmId: AppCompatTextView
    lateinit var switchPaintGroup: SwitchCompat
    lateinit var tvShowUnlockRewardLoadingDialog: AppCompatTextView
    lateinit var etPassword: AppCompatEditText
    lateinit var etThemeId: AppCompatEditText
    lateinit var switchTestEvent: SwitchCompat
    lateinit var switchFastFinish: SwitchCompat
    lateinit var switchIgnoreVip: SwitchCompat
    lateinit var tvTestCardEvent: AppCompatTextView
    lateinit var tvTestCardEventAdd: AppCompatTextView
    lateinit var tvTestCardEventAd: AppCompatTextView
    lateinit var tvTestCardEventGuide: AppCompatTextView
    lateinit var tvTestCardEventDone: AppCompatTextView
    lateinit var etCardEventKey: AppCompatEditText
    lateinit var tvTestPuzzleEvent: AppCompatTextView
    lateinit var tvTestPuzzleGuideEventAd: AppCompatTextView
    lateinit var tvTestPuzzleUnlockEventAd: AppCompatTextView
    lateinit var tvTestPuzzleRewardEventAd: AppCompatTextView
    lateinit var tvTestPuzzleEventDone: AppCompatTextView
    lateinit var tvTestBadgeEvent: AppCompatTextView
    lateinit var etBadgeEventKey: AppCompatEditText
    lateinit var tvTestBadgeGuideEventAd: AppCompatTextView
    lateinit var tvTestBadgePosterEventAd: AppCompatTextView
    lateinit var tvTestBadgeShareEventAd: AppCompatTextView
    lateinit var tvTestGetCoin: AppCompatTextView
    lateinit var switchCardEvent: SwitchCompat
    lateinit var tvShowExitDetailDialog: AppCompatTextView

    /**
     * Ad, push and dialog test controls; each gets its own listener further down in onCreate.
     */
    lateinit var tvShowAdId: AppCompatTextView
    lateinit var tvShowAdmobAdInspector: AppCompatTextView
    lateinit var tvShowFirebase: AppCompatTextView
    lateinit var tvShowPushTaskList: AppCompatTextView
    lateinit var tvTestPushOnline: AppCompatTextView
    lateinit var tvTestPushStyle1: AppCompatTextView
    lateinit var tvTestPushStyle2: AppCompatTextView
    lateinit var tvTestPushStyle3: AppCompatTextView
    lateinit var tvTestPushStyle4: AppCompatTextView
    lateinit var tvTestPushStyle5: AppCompatTextView
    lateinit var tvTestPushStyle7: AppCompatTextView
    lateinit var tvTestLocalPush: AppCompatTextView
    lateinit var switchLowDevice: SwitchCompat
    lateinit var tvShowHintRewardLoadingDialog: AppCompatTextView
    lateinit var tvShowNetworkErrorDialog: AppCompatTextView
    lateinit var tvShowLogOutDialog: AppCompatTextView
    lateinit var tvShowLogInOnDifferenceDeviceDialog: AppCompatTextView

    /**
     * Text field for the list key; its watcher is attached before its text is restored, so the
     * restored value also reaches the watcher.
     */
    lateinit var etListKey: AppCompatEditText

    lateinit var tvChristmasDiscount2024: AppCompatTextView
    lateinit var addEasterEggCount: AppCompatTextView

    lateinit var switchPuzzleEvent: SwitchCompat
    lateinit var etPuzzleEventKey: AppCompatEditText

    /**
     * Spinner filled from the channel_array string resource.
     */
    lateinit var spinnerTestChannel: Spinner
    lateinit var tvTestGetHint: AppCompatTextView
    lateinit var tvTestGetAdTicket: AppCompatTextView

    lateinit var tvTestGetCardEventCoupon: AppCompatTextView

    lateinit var switchCheckServerData: SwitchCompat
    lateinit var switchShowRecommend: SwitchCompat
    lateinit var switchTestList: SwitchCompat
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val remoteConfigManager = FirebaseRemoteConfigManager.getInstance(this)
        // Requires the defaults map to hold a Long under admin_version_code, because the cast
        // throws if the entry is missing or of another type.
        val defaultAdminVersionCode = remoteConfigManager.defaults["admin_version_code"] as Long
        // The bundled default read just above is passed as the fallback; for example, a value of
        // 120 against an installed version code of 118 sends onCreate to finish, while 120 or
        // higher opens the screen.
        val adminVersionCode = remoteConfigManager.getLong("admin_version_code", defaultAdminVersionCode)
        // The developer tools only open when the app's version code reaches the remotely configured admin version
        if (adminVersionCode <= AppVersionUtils.getVersionCode(this)) {
            // The layout is only inflated inside this branch, so the finish branch never shows any
            // UI.
            setContentView(R.layout.activity_developer)
            clPassword = findViewById(R.id.cl_password)
            // Forces the password panel visible whatever visibility the layout declares.
            clPassword.visibility = View.VISIBLE
            etPassword = findViewById(R.id.et_password)

            // Lookups come before any listener or state wiring, so every field used below is
            // already bound.
            switchTestEvent = findViewById(R.id.switch_test_event)
            switchFastFinish = findViewById(R.id.switch_fast_finish)
            switchIgnoreVip = findViewById(R.id.switch_ignore_vip)
            tvEnterPassword = findViewById(R.id.tv_enter_password)
            tvTestTheme = findViewById(R.id.tv_test_theme)
            etThemeId = findViewById(R.id.et_theme_id)
            tvTestCardEvent = findViewById(R.id.tv_test_card_event)
            switchCardEvent = findViewById(R.id.switch_card_event)
            tvTestCardEventAdd = findViewById(R.id.tv_test_card_event_add)
            tvTestCardEventAd = findViewById(R.id.tv_test_card_event_ad)
            tvTestCardEventGuide = findViewById(R.id.tv_test_card_event_guide)
            tvTestCardEventDone = findViewById(R.id.tv_test_card_event_done)
            etCardEventKey = findViewById(R.id.et_card_event_key)

            tvTestPuzzleEvent = findViewById(R.id.tv_test_puzzle_event)
            switchPuzzleEvent = findViewById(R.id.switch_puzzle_event)
            etPuzzleEventKey = findViewById(R.id.et_puzzle_event_key)
            tvTestPuzzleGuideEventAd = findViewById(R.id.tv_test_puzzle_event_guide)
            tvTestPuzzleUnlockEventAd = findViewById(R.id.tv_test_puzzle_event_unlock)
            tvTestPuzzleRewardEventAd = findViewById(R.id.tv_test_puzzle_event_reward)
            tvTestPuzzleEventDone = findViewById(R.id.tv_test_puzzle_event_done)

            tvTestBadgeEvent = findViewById(R.id.tv_test_badge_event)
            etBadgeEventKey = findViewById(R.id.et_badge_event_key)
            tvTestBadgeGuideEventAd = findViewById(R.id.tv_test_badge_event_guide)
            tvTestBadgePosterEventAd = findViewById(R.id.tv_test_badge_event_poster)
            tvTestBadgeShareEventAd = findViewById(R.id.tv_test_badge_event_share)

            spinnerTestChannel = findViewById(R.id.spinner_test_channel)
            etListKey = findViewById(R.id.et_list_key)
            tvShowAdId = findViewById(R.id.tv_show_ad_id)
            tvShowApplovinMediationDebugger = findViewById(R.id.tv_show_applovin_mediation_debugger)
            tvShowAdmobAdInspector = findViewById(R.id.tv_admob_ad_inspector)
            tvShowFirebase = findViewById(R.id.tv_show_firebase)
            tvShowPushTaskList = findViewById(R.id.tv_show_push_task_list)
            tvTestPushOnline = findViewById(R.id.tv_test_push_online)
            tvTestPushStyle1 = findViewById(R.id.tv_test_push_style_1)
            tvTestPushStyle2 = findViewById(R.id.tv_test_push_style_2)
            tvTestPushStyle3 = findViewById(R.id.tv_test_push_style_3)
            tvTestPushStyle4 = findViewById(R.id.tv_test_push_style_4)
            tvTestPushStyle5 = findViewById(R.id.tv_test_push_style_5)
            tvTestPushStyle7 = findViewById(R.id.tv_test_push_style_7)
            tvTestLocalPush = findViewById(R.id.tv_test_local_push)

            tvTestGetHint = findViewById(R.id.tv_test_get_hint)
            tvTestGetAdTicket = findViewById(R.id.tv_test_get_ad_ticket)

            tvTestGetCardEventCoupon = findViewById(R.id.tv_test_get_card_event_coupon)

            tvTestGetCoin = findViewById(R.id.tv_test_get_coin)

            switchLowDevice = findViewById(R.id.switch_low_device)

            switchCheckServerData = findViewById(R.id.switch_check_server_data)

            switchTestList = findViewById(R.id.switch_test_list)

            switchPaintGroup = findViewById(R.id.switch_paint_group)
            tvCopyFcmId = findViewById(R.id.tv_copy_fcm_id)
            switchReportEvent = findViewById(R.id.switch_report_event)

            tvShowVuid = findViewById(R.id.tv_show_vuid)

            tvEnableAutoAccomplish = findViewById(R.id.tv_enable_auto_accomplish)
            tvEnableAutoAccomplishWithDelay = findViewById(R.id.tv_enable_auto_accomplish_with_delay)
            tvShowUnlockRewardLoadingDialog = findViewById(R.id.tv_show_unlock_reward_loading_dialog)
            tvShowHintRewardLoadingDialog = findViewById(R.id.tv_show_hint_reward_loading_dialog)
            tvShowNetworkErrorDialog = findViewById(R.id.tv_show_network_error_dialog)
            tvShowLogOutDialog = findViewById(R.id.tv_show_log_out_dialog)
            tvShowLogInOnDifferenceDeviceDialog = findViewById(R.id.tv_show_log_in_on_different_device_dialog)
            tvShowExitDetailDialog = findViewById(R.id.tv_exit_detail_dialog)
            addEasterEggCount = findViewById(R.id.tv_test_get_easter_egg)

            tvChristmasDiscount2024 = findViewById(R.id.tv_christmas2024_discount)

            switchShowRecommend = findViewById(R.id.show_recommend_list)

            // Each listener receives this activity and an integer; the same integer recurs across
            // listener classes (0 is used by several), so only the pair of class and integer picks
            // a control's action.
            findViewById<AppCompatTextView>(R.id.tv_reward_props).setOnClickListener(DeveloperClickListener(this, 0))
            findViewById<AppCompatTextView>(R.id.tv_news_guide).setOnClickListener(DeveloperOptionListener(this, 1))
            findViewById<AppCompatTextView>(R.id.tv_add_new_event_props).setOnClickListener(DeveloperActionListener(this, 4))
            findViewById<AppCompatTextView>(R.id.tv_daily_guide).setOnClickListener(DeveloperButtonListener(this, 5))

            // This listener class takes only an integer and no activity reference.
            findViewById<View>(R.id.tv_enable_auto_fill_bucket).setOnClickListener(DeveloperStaticClickListener(0))

            addEasterEggCount.setOnClickListener(DeveloperClickListener(this, 8))

            // The password panel and the enter-password text use different listener classes: a
            // static one with no activity, and an activity-bound one.
            clPassword.setOnClickListener(DeveloperStaticClickListener(1))
            tvEnterPassword.setOnClickListener(DeveloperClickListener(this, 9))

            // The stored value is read once here and used both to set the switch and to build its
            // listener.
            val xmasDebug = PreferenceUtils.getBoolean(this, "prefXmasDebug", false)
            // isChecked is set before the listener is attached, so restoring the saved state
            // triggers no callback.
            switchTestEvent.isChecked = xmasDebug
            switchTestEvent.setOnCheckedChangeListener(TestEventSwitchListener(xmasDebug, this))
            switchFastFinish.setOnCheckedChangeListener(FastFinishSwitchListener())
            // The listener is attached first; if fastFinishEnabled differs from the switch's
            // current state, setting it here runs FastFinishSwitchListener immediately.
            switchFastFinish.isChecked = fastFinishEnabled
            switchIgnoreVip.setOnCheckedChangeListener(DeveloperSwitchListener(this, 0))
            // Same order as above: a change from the layout state runs DeveloperSwitchListener
            // with the restored value.
            switchIgnoreVip.isChecked = ignoreVipEnabled
            tvTestTheme.setOnClickListener(DeveloperActionListener(this, 0))

            tvTestCardEventAdd.setOnClickListener(DeveloperButtonListener(this, 0))

            tvTestCardEventAd.setOnClickListener(DeveloperTapListener(this, 0))
            tvTestCardEventGuide.setOnClickListener(DeveloperClickListener(this, 1))
            tvTestCardEventDone.setOnClickListener(DeveloperOptionListener(this, 0))
            tvTestCardEvent.setOnClickListener(DeveloperActionListener(this, 1))

            switchCardEvent.setOnCheckedChangeListener(DeveloperToggleListener(this, 0))
            // etCardEventKey has no watcher attached in this code, so restoring its text triggers
            // nothing.
            etCardEventKey.setText(EventItem.debuggingCardEventKey)
            // isBlank treats an all-whitespace key as empty, so a key of "  " leaves the switch
            // off. Because the listener was attached first, a change from the layout state runs
            // it.
            switchCardEvent.isChecked = !EventItem.debuggingCardEventKey.isBlank()

            tvTestPuzzleEvent.setOnClickListener(DeveloperTapListener(this, 1))

            switchPuzzleEvent.setOnCheckedChangeListener(DeveloperCheckedListener(this, 0))
            // Set after the listener, so a state change here also reaches
            // DeveloperCheckedListener.
            switchPuzzleEvent.isChecked = EventItem.debuggingAllPuzzleEvent
            tvTestPuzzleGuideEventAd.setOnClickListener(DeveloperActionListener(this, 2))
            tvTestPuzzleUnlockEventAd.setOnClickListener(DeveloperButtonListener(this, 1))
            tvTestPuzzleRewardEventAd.setOnClickListener(DeveloperTapListener(this, 2))
            tvTestPuzzleEventDone.setOnClickListener(DeveloperClickListener(this, 2))
            tvTestBadgeEvent.setOnClickListener(DeveloperOptionListener(this, 2))
            findViewById<View>(R.id.tv_halloween_pumpkin_props).setOnClickListener(DeveloperActionListener(this, 3))
            tvTestBadgeGuideEventAd.setOnClickListener(DeveloperButtonListener(this, 2))
            tvTestBadgePosterEventAd.setOnClickListener(DeveloperTapListener(this, 3))
            tvTestBadgeShareEventAd.setOnClickListener(DeveloperClickListener(this, 3))
            tvShowExitDetailDialog.setOnClickListener(DeveloperOptionListener(this, 3))

            // Builds the adapter from the channel_array string array with the platform's simple
            // spinner row. No dropdown resource is set, so dropdown rows reuse the same layout.
            val spinnerAdapter = ArrayAdapter.createFromResource(
                this,
                R.array.channel_array,
                android.R.layout.simple_spinner_item
            )
            spinnerTestChannel.adapter = spinnerAdapter
            // Attached after the adapter; Android normally reports the initial first-item
            // selection to this listener once the spinner is laid out.
            spinnerTestChannel.onItemSelectedListener = ChannelSelectedListener(this)

            etListKey.addTextChangedListener(ListKeyTextWatcher(this))
            // Takes the install-campaign preference first, then fb_list_key, then an empty string.
            // For example, a missing campaign and a stored fb_list_key of abc restore abc.
            val listKey = PreferenceUtils.getString(this, "pref_install_campaign") ?: PreferenceUtils.getString(this@DeveloperActivity, "fb_list_key") ?: ""
            // Runs after the watcher was added, so ListKeyTextWatcher receives the restored key as
            // a text change.
            etListKey.setText(listKey)

            tvEnableAutoAccomplish.setOnClickListener(DeveloperButtonListener(this, 3))

            tvEnableAutoAccomplishWithDelay.setOnClickListener(DeveloperTapListener(this, 4))

            // Fetches AppViewModel from this activity's store through AppViewModelFactory; the
            // provider creates it on the first call and returns the stored instance on later calls
            // within the same store.
            val viewModel = ViewModelProvider(viewModelStore, AppViewModelFactory(application)).get(AppViewModel::class.java)
            tvShowAdId.setOnClickListener(DeveloperClickListener(this, 4))
            tvShowApplovinMediationDebugger.setOnClickListener(DeveloperOptionListener(this, 4))
            tvShowAdmobAdInspector.setOnClickListener(DeveloperActionListener(this, 5))

            tvShowFirebase.setOnClickListener(DeveloperButtonListener(this, 4))

            tvShowPushTaskList.setOnClickListener(DeveloperTapListener(this, 5))

            tvTestPushOnline.setOnClickListener(DeveloperClickListener(this, 5))

            tvTestPushStyle1.setOnClickListener(DeveloperOptionListener(this, 5))
            tvTestPushStyle2.setOnClickListener(DeveloperActionListener(this, 6))
            tvTestPushStyle3.setOnClickListener(DeveloperTapListener(this, 6))
            tvTestPushStyle4.setOnClickListener(DeveloperClickListener(this, 6))
            tvTestPushStyle5.setOnClickListener(DeveloperOptionListener(this, 6))
            tvTestPushStyle7.setOnClickListener(DeveloperActionListener(this, 7))
            tvTestLocalPush.setOnClickListener(DeveloperButtonListener(this, 6))

            tvTestGetHint.setOnClickListener(DeveloperTapListener(this, 7))
            tvTestGetAdTicket.setOnClickListener(DeveloperClickListener(this, 7))

            tvTestGetCardEventCoupon.setOnClickListener(DeveloperOptionListener(this, 7))

            tvTestGetCoin.setOnClickListener(DeveloperActionListener(this, 8))

            // The listener is attached before the state is set, so a difference between
            // lowMemoryDevice and the layout state runs DeveloperToggleListener at once.
            switchLowDevice.setOnCheckedChangeListener(DeveloperToggleListener(this, 1))
            switchLowDevice.isChecked = PaintingApplication.lowMemoryDevice

            switchCheckServerData.setOnCheckedChangeListener(DeveloperCheckedListener(this, 1))
            // Unlike the other preference-backed switches, this one defaults to on when nothing is
            // stored.
            switchCheckServerData.isChecked = PreferenceUtils.getBoolean(this, "prefCheckServerData", true)

            switchTestList.setOnCheckedChangeListener(DeveloperSwitchListener(this, 1))
            switchTestList.isChecked = PreferenceUtils.getBoolean(this, "prefShowTestList", false)

            // SharedSwitchListener with 2 handles this switch; it is the only use of that class
            // here.
            switchPaintGroup.setOnCheckedChangeListener(SharedSwitchListener(this, 2))
            switchPaintGroup.isChecked = PreferenceUtils.getBoolean(this, "prefPaintGroup", false)

            tvCopyFcmId.setOnClickListener(DeveloperButtonListener(this, 7))
            tvShowVuid.setOnClickListener(DeveloperTapListener(this, 8))

            // Restored before the listener is attached, so loading the saved value fires no
            // callback.
            switchReportEvent.isChecked = PreferenceUtils.getBoolean(this@DeveloperActivity, "prefEventReportToServer", false)
            switchReportEvent.setOnCheckedChangeListener(DeveloperCheckedListener(this, 2))


            // Same order as the report-event switch: the saved value is applied silently, then the
            // listener is attached.
            switchShowRecommend.isChecked = PreferenceUtils.getBoolean(this@DeveloperActivity, "prefShowRecommendList", false)
            switchShowRecommend.setOnCheckedChangeListener(DeveloperSwitchListener(this, 2))

            tvShowUnlockRewardLoadingDialog.setOnClickListener(DeveloperActionListener(this, 9))
            tvShowHintRewardLoadingDialog.setOnClickListener(DeveloperButtonListener(this, 8))
            tvShowNetworkErrorDialog.setOnClickListener(DeveloperTapListener(this, 9))
            tvShowLogOutDialog.setOnClickListener(DeveloperOptionListener(this, 8))
            tvShowLogInOnDifferenceDeviceDialog.setOnClickListener(DeveloperActionListener(this, 10))

            // These four reward views are bound through DialogManager.setEventDispatcher with
            // action objects built on this activity, rather than through a direct
            // setOnClickListener call.
            DialogManager.setEventDispatcher(findViewById<View>(R.id.tv_new_user_first_painting), FirstPaintingRewardAction(this))

            DialogManager.setEventDispatcher(findViewById<View>(R.id.tv_new_user_second_day_login), SecondDayLoginRewardAction(this))

            DialogManager.setEventDispatcher(findViewById<View>(R.id.tv_discover_exhibition_reward), ExhibitionRewardAction(this))

            DialogManager.setEventDispatcher(findViewById<View>(R.id.tv_bonus_reward), BonusRewardAction(this))

            tvChristmasDiscount2024.setOnClickListener(DeveloperButtonListener(this, 9))

            // Starts DeveloperStartupTask through CoroutineHelper on the IO dispatcher. Its scope
            // rests on a new Job and not on the activity's lifecycle, so finishing the activity
            // does not cancel it by itself.
            CoroutineHelper.launch(CoroutineScope(Job()), Dispatchers.IO, 0, DeveloperStartupTask(null), 2)
        } else {
            // The finish branch skips all view binding, so none of the lateinit fields are set on
            // this path.
            finish()
        }
        // Both flags are set on either branch, so they record that onCreate ran, not that the
        // developer screen opened.
        createdFlag = true
        initializedFlag = true
    }

    /**
     * The fields below are static and process-wide, so they keep their values across instances of
     * this activity until the process ends.
     */
    companion object {
        /**
         * JvmField exposes each flag as a plain static field to Java callers, with no getter or
         * setter.
         */
        @JvmField
        var createdFlag:Boolean = false

        @JvmField
        var initializedFlag:Boolean = false

        @JvmField
        var debugPushEnabled:Boolean = false

        @JvmField
        var adIdDebugEnabled:Boolean = false

        @JvmField
        var listDebugEnabled:Boolean = false

        /**
         * Read by onCreate to restore the fast-finish switch.
         */
        @JvmField
        var fastFinishEnabled:Boolean = false

        /**
         * Read by onCreate to restore the ignore-VIP switch.
         */
        @JvmField
        var ignoreVipEnabled:Boolean = false

        /**
         * Static through JvmStatic, so it can be called without an activity instance.
         */
        @JvmStatic
        fun pushTestMessage(id: Int) {
            // The id is put into the title, so id 3 gives a title starting with style3.
            val title = "style$id February Blessings Thread\u2728\uD83E\uDD8B\uD83D\uDC95\u2728"
            val msg = "{\"data\":{\"content\":{\"notification\":{\"force\":0,\"icon\":\"https://cdn.app-assets.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img3\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img4\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img5\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img6\":\"https://cdn.app-assets.example/push/online/20230113/PddpPXWsAC-1673607586.png\",\"img7\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"remindRing\":0,\"remindShock\":0,\"style\":$id,\"subTitle\":\"Click to meet Your Guardian Angel \uD83D\uDC98\nClick to meet Your Guardian Angel \uD83D\uDC98\",\"targetInfo\":{\"targetThemeInfo\":{\"themeKey\":\"\"},\"targetType\":103,\"targetValue\":\"Lf_htWWCt6\"},\"title\":\"$title\"}},\"endTime\":\"2030-01-01 00:00:00\",\"groupId\":\"11111111111111111111111111111111\",\"msgType\":1,\"preCondition\":{\"kbActive\":3,\"network\":4},\"pubId\":${
                Random().nextInt()},\"startTime\":\"2020-01-01 00:00:00\",\"trigCondition\":101,\"trigConditionExtra\":{},\"trigDelay\":0},\"errorCode\":0,\"errorMsg\":\"ok\"}"

            val msgPro = "{\"errorCode\":0,\"errorMsg\":\"ok\",\"data\":{\"pubId\":1713446,\"groupId\":\"154aa004a3aea3dfb57745d98278a724\",\"msgType\":1,\"trigCondition\":101,\"trigConditionExtra\":{},\"preCondition\":{\"kbActive\":3,\"network\":4},\"startTime\":\"2021-02-20 06:00:00\",\"endTime\":\"2050-02-21 08:00:00\",\"trigDelay\":0,\"content\":{\"notification\":{\"title\":\"Canyon Scenery!\\u26f0\\ufe0f\",\"subTitle\":\"Hard mode! Start the new puzzle now!\\ud83e\\udde9\",\"icon\":\"https://cdn.app-assets.example/terminal/online/20230131/omHwvx7eUq-pre-finish\",\"img1\":\"https://cdn.app-assets.example/push/online/20230131/C8XRoMGVnw-1675154952.png\",\"img2\":null,\"img3\":null,\"img4\":null,\"img5\":null,\"remindShock\":0,\"remindRing\":0,\"force\":0,\"targetInfo\":{\"targetType\":70,\"targetValue\":\"XqrOX8In13\",\"targetThemeInfo\":{\"themeKey\":\"sXXBrXFtlf\"}}}}}}"
            val bundle = Bundle()
            // ServerEnvironment.isProduction picks which of the two payloads goes under the msg
            // key, so in production the id argument only affects the unused title.
            bundle.putString("msg", if (ServerEnvironment.isProduction()) msgPro else msg)
            // Delivers the bundle to PushMsgManager under the action_reg_msg action.
            PushMsgManager.onAction("action_reg_msg", bundle)
        }
    }

    /**
     * Each touch is passed to DetectTouchUtils.activityOnTouch with the tag "bolts" before normal
     * dispatch. The result of super is returned unchanged, so touch handling in the views is not
     * altered.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me)
    }
}
