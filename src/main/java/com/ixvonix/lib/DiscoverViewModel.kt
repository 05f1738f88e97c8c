package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.ItemExhibitionInfo
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Discover tab's data: the exhibition pictures, the lucky-flop cards and the flips left
 * today. Flips and flipped cards are kept in prefs and start again each day.
 */
class DiscoverViewModel : ViewModel() {
    @JvmField
    val flopCount = MutableLiveData<Long>()

    @JvmField
    val exhibitionItems = MutableLiveData<List<ItemExhibitionInfo>>()

    @JvmField
    val luckyFlopTasks = MutableLiveData<List<PaintingTaskBrief>>()

    /** Loads the exhibition pictures, unless they are loaded and [reload] is false. */
    fun loadExhibitionItems(reload: Boolean) {
        if (reload || exhibitionItems.value == null) {
            load(EXHIBITION) { tasks -> exhibitionItems.postValue(tasks.map { ItemExhibitionInfo(it) }) }
        }
    }

    /** Loads the lucky-flop cards, turning up those flipped today, unless loaded and [reload] is false. */
    fun loadLuckyFlopTasks(reload: Boolean) {
        if (reload || luckyFlopTasks.value == null) {
            load(LUCKY_FLOP) { tasks ->
                val flipped = PrefUtils.getStringSet(PREF_FLIPPED_IDS)
                tasks.forEach { it.flipped = it.id in flipped }
                luckyFlopTasks.postValue(tasks)
            }
        }
    }

    /** Adds [delta] flips (none below zero) and tells the count. */
    fun updateFlopCount(delta: Int) {
        val prefs = PrefUtils.getPreferences()
        val count = maxOf(0L, prefs.getLong(PREF_FLOP_COUNT, DAILY_FLOPS) + delta)
        prefs.edit().putLong(PREF_FLOP_COUNT, count).apply()
        flopCount.value = count
    }

    /** On a new day: the daily flips again and every card face down. */
    fun startDay() {
        val today = CommonUtils.formatDate(0L, 1)
        if (PrefUtils.getString(PREF_FLOP_DATE) != today) {
            PrefUtils.getPreferences().edit().putString(PREF_FLOP_DATE, today).putLong(PREF_FLOP_COUNT, DAILY_FLOPS)
                .remove(PREF_FLIPPED_IDS).apply()
        }
    }

    /** A card was turned over: it stays face up today and takes one flip. */
    fun flipTask(id: String) {
        PrefUtils.putStringSet(PREF_FLIPPED_IDS, PrefUtils.getStringSet(PREF_FLIPPED_IDS) + id)
        updateFlopCount(-1)
    }

    /** Sets the exhibition reward state (1: today's reward taken). */
    fun updateState(state: Int) {
        TaskManager.Accessors.exhibitionState().value = state
    }

    private fun load(category: String, done: (List<PaintingTaskBrief>) -> Unit) {
        RequestManager.commonApi.getTaskList(category, 1, PAGE_SIZE).enqueue(object : Callback<ResultData<List<PaintingTaskBrief>>> {
            override fun onResponse(call: Call<ResultData<List<PaintingTaskBrief>>>, response: Response<ResultData<List<PaintingTaskBrief>>>) {
                val tasks = response.body()?.data ?: emptyList()
                PaintingRepository.attachStates(tasks)
                done(tasks)
            }

            override fun onFailure(call: Call<ResultData<List<PaintingTaskBrief>>>, t: Throwable) {
                AppLog.e("DiscoverViewModel", "loading $category failed: $t")
            }
        })
    }

    companion object {
        const val EXHIBITION = "exhibition"
        const val LUCKY_FLOP = "luckyflop"
        const val PAGE_SIZE = 20
        const val DAILY_FLOPS = 3L
        const val PREF_FLOP_COUNT = "prefLuckyFlopCount"
        const val PREF_FLOP_DATE = "prefLuckyFlopDate"
        const val PREF_FLIPPED_IDS = "prefLuckyFlopFlippedIds"
    }
}
