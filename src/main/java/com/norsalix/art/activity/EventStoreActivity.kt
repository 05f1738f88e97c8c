/*
 * Shows a store screen with two subscription plan tiles, six one-time item tiles and a count of
 * stored props. Item prices come from the view model's priceMap LiveData, while plan prices come
 * from priceUpdateListener. Tapping a plan tile records its product id in selectedProductId and
 * swaps that tile's layouts, and the subscribe button later buys whichever id is recorded. A
 * successful purchase writes preference flags and then refreshes the count text and the tile lock
 * state. A preference change listener, registered in onCreate and removed in onDestroy, re-applies
 * the locks whenever the unlimited flag changes elsewhere.
 */
package com.norsalix.art.activity

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.PrefsUtils
import com.ixvonix.lib.SkuPrice
import com.paint.by.numbers.color.`fun`.R
import com.norsalix.art.view.EventStorePropsView
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventStoreActivity : BaseStoreActivity()  {
    private lateinit var billingViewModel: BillingViewModel

    private var monthlyPriceNormal: AppCompatTextView? = null
    private var monthlyPriceSelected: AppCompatTextView? = null
    private var weeklyPriceNormal: AppCompatTextView? = null
    private var weeklyPriceSelected: AppCompatTextView? = null
    private var subscribeButton: AppCompatTextView? = null
    private lateinit var weeklyView: View
    private lateinit var monthlyView: View
    private var weeklyNormalLayout: View? = null
    private var weeklySelectedLayout: View? = null
    private var monthlyNormalLayout: View? = null
    private var monthlySelectedLayout: View? = null
    private var propsView2000: EventStorePropsView? = null
    private var propsView5000: EventStorePropsView? = null
    private var propsView50000: EventStorePropsView? = null
    private var propsViewUnlimited: EventStorePropsView? = null
    private var propsViewHints50: EventStorePropsView? = null
    private var propsViewHintUnlimited: EventStorePropsView? = null
    private var propsCountText: AppCompatTextView? = null

    /**
     * Stays empty until a plan tile is clicked; the performClick at the end of setupViews sets it
     * to the monthly id, so the subscribe button starts with a product to buy.
     */
    private var selectedProductId = ""

    /**
     * Hands the base class the object declared below, which fills only the two plan price texts.
     */
    override fun getPriceListener(): BaseStoreActivity.PriceUpdateListener = priceUpdateListener
    override fun getSourceFrom(): String? = null
    override fun getPageName(): String = ""
    override fun onPageSelected(code: Int) { }

    override fun setupViews() {
        setContentView(R.layout.activity_event_store)
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        billingViewModel = ViewModelProvider(this)[BillingViewModel::class.java]
        // Written as true each time the screen is built; nothing in this class reads it.
        PrefUtils.putBoolean(this, "prefHalloweenPromotionShownWhenLaunchApp", true)
        weeklyView = findViewById(R.id.view_subscribe_weekly)
        // The weekly and monthly tiles reuse the ids tv_price_normal and tv_price_selected, so
        // each lookup starts from its own tile rather than the activity root, which would return
        // the first match only.
        weeklyNormalLayout = weeklyView.findViewById(R.id.cl_week_normal)
        weeklySelectedLayout = weeklyView.findViewById(R.id.cl_week_selected)
        weeklyPriceNormal = weeklyView.findViewById(R.id.tv_price_normal)
        weeklyPriceSelected = weeklyView.findViewById(R.id.tv_price_selected)

        monthlyView = findViewById(R.id.view_subscribe_monthly)
        monthlyNormalLayout = monthlyView.findViewById(R.id.cl_month_normal)
        monthlySelectedLayout = monthlyView.findViewById(R.id.cl_month_selected)
        monthlyPriceNormal = monthlyView.findViewById(R.id.tv_price_normal)
        monthlyPriceSelected = monthlyView.findViewById(R.id.tv_price_selected)

        propsView2000 = findViewById(R.id.tv_props_2000)
        propsView5000 = findViewById(R.id.tv_props_5000)
        propsView50000 = findViewById(R.id.tv_props_50000)
        propsViewUnlimited = findViewById(R.id.tv_props_unlimited)
        propsViewHints50 = findViewById(R.id.tv_hints_50)
        propsViewHintUnlimited = findViewById(R.id.tv_hint_unlimited)
        propsCountText = findViewById(R.id.tv_props_count)
        subscribeButton = findViewById(R.id.tv_subscribe)

        // Keys that match no case are ignored, and a null formattedPrice shows as an empty string.
        billingViewModel.priceMap.observe(this) { map ->
            map.forEach { element ->
                when (element.key) {
                    "29.99usd_unlimitedhints" -> {
                        propsViewHintUnlimited?.setPrice(element.value.formattedPrice ?: "")
                    }
                    "3.99_50hints" -> {
                        propsViewHints50?.setPrice(element.value.formattedPrice ?: "")
                    }
                    "9.99_unlimitedcardprops" -> {
                        propsViewUnlimited?.setPrice(element.value.formattedPrice ?: "")
                    }
                    "6.99_50000cardprops" -> {
                        propsView50000?.setPrice(element.value.formattedPrice ?: "")
                    }
                    "1.99_5000cardprops" -> {
                        propsView5000?.setPrice(element.value.formattedPrice ?: "")
                    }
                    "0.99_2000cardprops" -> {
                        propsView2000?.setPrice(element.value.formattedPrice ?: "")
                    }
                }
            }
        }

        // Fills the count text once before any purchase can happen.
        setPropsCount()
        val backBtn = findViewById<AppCompatImageView>(R.id.iv_back)
        backBtn.setOnClickListener { finish() }
        // The product id is stored first, so a later tap on the subscribe button buys the plan
        // that is shown as selected.
        weeklyView.setOnClickListener {
            selectedProductId = "6.99_weekly_subscribe"
            setWeeklyPlanSelected(true)
        }
        monthlyView.setOnClickListener {
            selectedProductId = "9.99usd_month_discount"
            setMonthlyPlanSelected(true)
        }
        // The callback receives true on success; only then is the count text re-read from
        // preferences.
        propsView2000?.setOnClickListener {
            beginIapPurchase("0.99_2000cardprops", "inapp") {
                if (it) {
                    setPropsCount()
                }
            }
        }
        propsView5000?.setOnClickListener {
            beginIapPurchase("1.99_5000cardprops", "inapp") {
                if (it) {
                    setPropsCount()
                }
            }
        }
        propsView50000?.setOnClickListener {
            beginIapPurchase("6.99_50000cardprops", "inapp") {
                if (it) {
                    setPropsCount()
                }
            }
        }
        propsViewUnlimited?.setOnClickListener {
            beginIapPurchase("9.99_unlimitedcardprops", "inapp") {
                if (it) {
                    // Two flags are set, but only prefIsUnlimitedPropsCount is read by this class:
                    // refreshPropsLocks, setPropsCount and prefsListener all check it.
                    PrefUtils.putBoolean(this, "prefInAppUnlimitedPropsCount", true)
                    PrefUtils.putBoolean(this, "prefIsUnlimitedPropsCount", true)
                    // Writing the flag can also fire prefsListener, so the locks may be refreshed
                    // twice for one purchase.
                    billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                        refreshPropsLocks()
                    }
                    setPropsCount()
                }
            }
        }
        propsViewHints50?.setOnClickListener {
            // A success here triggers no refresh, because hints do not appear in the count text.
            beginIapPurchase("3.99_50hints", "inapp") { }
        }
        // Its callback is moved onto the main dispatcher before the count is refreshed.
        bindPurchaseView(propsViewHintUnlimited, "29.99usd_unlimitedhints", "inapp") { isPurchased ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (isPurchased) {
                    setPropsCount()
                }
            }
        }
        subscribeButton?.setOnClickListener {
            // Uses whatever selectedProductId holds at tap time.
            beginSubsPurchase(selectedProductId) {
                if (it) {
                    // A subscription sets only the unlimited flag, not the in-app flag used by the
                    // unlimited tile.
                    PrefUtils.putBoolean(this, "prefIsUnlimitedPropsCount", true)
                    billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                        refreshPropsLocks()
                    }
                    setPropsCount()
                }
            }
        }
        // The count is refreshed only for an exact true, but the locks are re-applied for true,
        // false or null alike.
        billingViewModel.purchaseResult.observe(this) { isSubscribed ->
            billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                if (isSubscribed == true) {
                    setPropsCount()
                }
                refreshPropsLocks()
            }
        }

        // Applies the stored unlimited state to the tiles when the screen opens.
        refreshPropsLocks()
        findViewById<AppCompatTextView>(R.id.tv_terms_of_service).setOnClickListener {
            openUrl(termsUrl)
        }
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            openUrl(privacyPolicyUrl)
        }
        // default month plan selected
        monthlyView.performClick()
    }

    /**
     * Writes each price to both the normal and the selected text view, so the price is visible
     * whichever layout is currently shown.
     */
    private val priceUpdateListener = object : BaseStoreActivity.PriceUpdateListener() {
        override fun onPricesUpdated(priceMap: HashMap<String, SkuPrice>) {
            priceMap.forEach {
                if (it.key == "6.99_weekly_subscribe") {
                    weeklyPriceNormal?.text = it.value.formattedPrice ?: ""
                    weeklyPriceSelected?.text = it.value.formattedPrice ?: ""
                } else if (it.key == "9.99usd_month_discount") {
                    monthlyPriceNormal?.text = it.value.formattedPrice ?: ""
                    monthlyPriceSelected?.text = it.value.formattedPrice ?: ""
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the listener is attached only while
        // the activity exists.
        PrefUtils.registerChangeListener(this, prefsListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        PrefUtils.unregisterChangeListener(this, prefsListener)
    }

    /**
     * Called for every changed key; only the unlimited flag causes a refresh.
     */
    private val prefsListener = OnSharedPreferenceChangeListener { _, key ->
        if (key == "prefIsUnlimitedPropsCount") {
            refreshPropsLocks()
        }
    }

    /**
     * The four prop tiles, including the unlimited one, all get the same lock value; the two hint
     * tiles are left alone.
     */
    private fun refreshPropsLocks() {
        val isUnlimited = PrefUtils.getBoolean(this, "prefIsUnlimitedPropsCount", false)
        propsView2000?.setLock(isUnlimited)
        propsView5000?.setLock(isUnlimited)
        propsView50000?.setLock(isUnlimited)
        propsViewUnlimited?.setLock(isUnlimited)
    }

    private fun setPropsCount() {
        // Reads preferences on the IO dispatcher and switches to Main before touching views. For
        // example, with the unlimited flag set the text becomes "∞"; otherwise a stored count of
        // 2000 is shown as "2000".
        billingViewModel.viewModelScope.launch(Dispatchers.IO) {
            if (PrefUtils.getBoolean(this@EventStoreActivity, "prefIsUnlimitedPropsCount", false)) {
                withContext(Dispatchers.Main) {
                    propsCountText?.text = "∞"
                }
            } else {
                val count = PrefsUtils.getInt(0, "prefEventsPropsCount", this@EventStoreActivity)
                withContext(Dispatchers.Main) {
                    propsCountText!!.text = count.toString()
                }
            }
        }
    }

    /**
     * The tiles stay mutually exclusive: selecting monthly calls setWeeklyPlanSelected(false),
     * whose false branch only swaps the weekly layouts. It makes no further call, so the two
     * methods never recurse into each other.
     */
    private fun setMonthlyPlanSelected(isSelected: Boolean) {
        if (isSelected) {
            monthlySelectedLayout?.visibility = View.VISIBLE
            monthlyNormalLayout?.visibility = View.GONE
            weeklyView.isSelected = false
            setWeeklyPlanSelected(false)
        } else {
            monthlySelectedLayout?.visibility = View.GONE
            monthlyNormalLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors setMonthlyPlanSelected, with the weekly and monthly views swapped.
     */
    private fun setWeeklyPlanSelected(isSelected: Boolean) {
        if (isSelected) {
            weeklySelectedLayout?.visibility = View.VISIBLE
            weeklyNormalLayout?.visibility = View.GONE
            monthlyView.isSelected = false
            setMonthlyPlanSelected(false)
        } else {
            weeklySelectedLayout?.visibility = View.GONE
            weeklyNormalLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Passes each touch event, with a fixed tag, to an analytics touch helper before normal
     * dispatch, and returns the base class's result unchanged.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }
}
