package com.norsalix.art.model

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixvonix.lib.AppHolder
import com.ixvonix.lib.PrefStringSetFlow
import com.ixvonix.lib.PrefUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** What the app keeps of a card event: the pictures unlocked, the props held, whether its guide was shown, its pictures. */
class CardEventSaveInfo(
    var unlockedTaskIdList: List<String> = emptyList(),
    var itemCount: Int = 0,
    var shownGuideDialog: Boolean = false,
    var taskIdList: List<String> = emptyList()
)

/**
 * A card event as the server sends it (Gson): its dates, pictures and artwork, how many props a
 * draw costs and how many it gives for free, whether it collects props from pictures; with what
 * the app keeps of it in prefs.
 */
class CardEventInfo(
    val id: String? = null,
    /** "year/month/day". */
    val startDate: String = "",
    val endDate: String = "",
    val wallpaperNum: Int = 0,
    val lotteryPropsNum: Int = 1,
    val adFreePropsNum: Int = 0,
    val floatButtonTextColor: String? = null,
    val backgroundSix: String? = null,
    val backgroundNine: String? = null,
    val bgLotteryAreaSix: String? = null,
    val bgLotteryAreaNine: String? = null,
    val imgTitle: String? = null,
    val imgDesc: String? = null,
    val imgTime: String? = null,
    val imgGetMore: String? = null,
    val imgGetMoreUnable: String? = null,
    val imgStartProps: String? = null,
    val imgStartPropsUnable: String? = null,
    val imgStartButton: String? = null,
    val imgStartButtonUnable: String? = null,
    val imgBuyButton: String? = null,
    val imgBuyButtonUnable: String? = null,
    val resList: List<PaintingTaskBrief> = emptyList(),
    private val enableCollecting: Boolean = false,
    /** The icon of the props it collects from pictures (theme rewards). */
    val topGatherPropsIcon: String? = null
) {
    /** Whether it collects props from pictures. */
    fun isEnableCollecting() = enableCollecting

    /** Tells the event screen that a purchase unlocked every picture. */
    @Transient
    val purchaseLiveData = MutableLiveData<Boolean>()

    /** Kept in prefs; a new event starts with its free props. */
    val cardEventSaveInfo: CardEventSaveInfo
        get() = PrefUtils.getPreferences().getString(saveKey(), null)
            ?.let { Gson().fromJson(it, CardEventSaveInfo::class.java) }
            ?: CardEventSaveInfo(itemCount = adFreePropsNum)

    val isAllUnlocked: Boolean
        get() = resList.isNotEmpty() && resList.all { cardEventSaveInfo.unlockedTaskIdList.contains(it.id) }

    /** Running now, or the card event that the developer screen's switch names. */
    val isInInterval: Boolean
        get() = id == EventItem.debuggingCardEventKey || inDateInterval(startDate, endDate)

    fun recordShownGuideDialog() = save { shownGuideDialog = true }

    /** Shows the guide again (the developer screen). */
    fun resetGuideDialog() = save { shownGuideDialog = false }

    fun updateTaskIdList(ids: List<String>) = save { taskIdList = ids }

    /** Unlocks one picture for the props a draw costs; false when there are not enough. */
    fun unlockWithProps(taskId: String): Boolean {
        if (cardEventSaveInfo.itemCount < lotteryPropsNum) return false
        save { itemCount -= lotteryPropsNum }
        unlock(taskId)
        return true
    }

    /** Adds props won elsewhere (a theme's reward). */
    fun addProps(count: Int) = save { itemCount += count }

    fun unlock(taskId: String) = save { if (!unlockedTaskIdList.contains(taskId)) unlockedTaskIdList = unlockedTaskIdList + taskId }

    /**
     * Every picture of the event is bought (a purchase, or premium): kept in the card events' IAB
     * set, which the event screen reads to unlock them.
     */
    fun unlockAll() {
        val ids = resList.map { it.id }
        CoroutineScope(Dispatchers.IO).launch {
            dataStore(AppHolder.application).edit { it[IAB_TASK_IDS] = (it[IAB_TASK_IDS] ?: emptySet()) + ids }
        }
        purchaseLiveData.postValue(true)
    }

    private fun saveKey() = "prefCardEventSaveInfo_$id"

    private fun save(change: CardEventSaveInfo.() -> Unit) {
        val info = cardEventSaveInfo.apply(change)
        PrefUtils.getPreferences().edit().putString(saveKey(), Gson().toJson(info)).apply()
    }

    companion object {
        /** The card event running now; none until the events load one. */
        var activateEvent: CardEventInfo? = null

        /** The card events loaded so far, by id. */
        @JvmField
        val events = HashMap<String, CardEventInfo>()

        @JvmStatic
        fun getEvent(key: String): CardEventInfo? = events[key]

        private val IAB_TASK_IDS = stringSetPreferencesKey("prefCardEventIabTaskIdSet")

        /** The card events' DataStore, one for each running app. */
        private val dataStores = WeakHashMap<Context, DataStore<Preferences>>()

        private fun dataStore(context: Context): DataStore<Preferences> = synchronized(dataStores) {
            val file = File(context.applicationContext.filesDir, "datastore/card_template_events.preferences_pb")
            dataStores.getOrPut(context.applicationContext) { PreferenceDataStoreFactory.create { file } }
        }

        /** The ids of the card-event pictures bought in the app (IAB), now and after each purchase. */
        fun iabTaskIdSet(context: Context): Flow<Set<String>> = PrefStringSetFlow(dataStore(context).data, null)
    }
}

/** Whether today lies between the two "year/month/day" dates, both included. */
fun inDateInterval(startDate: String, endDate: String): Boolean {
    val format = SimpleDateFormat("yyyy/M/d", Locale.US)
    val start = runCatching { format.parse(startDate) }.getOrNull() ?: return false
    val end = runCatching { format.parse(endDate) }.getOrNull() ?: return false
    val now = Date()
    return !now.before(start) && now.before(Date(end.time + 24 * 3600_000L))
}
