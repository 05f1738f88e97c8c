package com.norsalix.art.request

import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardList
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventPageData
import com.norsalix.art.model.EventTasks
import com.norsalix.art.model.ModuleContentItems
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.Theme
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The app's content service: the library lists and their pages, and search. */
interface CommonApi {
    /** One page (from 1) of a library list. */
    @GET("tasks")
    fun getTaskList(@Query("category") category: String, @Query("page") page: Int, @Query("size") size: Int): Call<ResultData<List<PaintingTaskBrief>>>

    /** The words people search for most. */
    @GET("hotwords")
    fun getHotWordsList(): Call<ResultData<List<String>>>

    /** Pictures whose id or tags hold the word. */
    @GET("search")
    fun searchTasks(@Query("q") word: String): Call<ResultData<List<PaintingTaskBrief>>>

    /** The library banners, with images for the screen density. */
    @GET("banners")
    fun getBannerData(@Query("density") density: Float): Call<ResultData<BannerInfoList>>

    /** One page (from 1) of a theme module's pictures. */
    @GET("modules")
    fun getModuleItems(@Query("id") themeId: String, @Query("page") page: Int, @Query("size") size: Int): Call<ResultData<ModuleContentItems>>

    /** A theme module's header: title, description, dates, banner and rewards. */
    @GET("themes")
    fun getTheme(@Query("id") themeId: String): Call<ResultData<Theme>>
    /** The event tab's lists. */
    @GET("events")
    fun getEventPage(): Call<ResultData<EventPageData>>

    /** One event with its pictures, read as a card event, a badge event or just its dates and pictures. */
    @GET("event")
    fun getCardEvent(@Query("id") id: String): Call<ResultData<CardEventInfo>>

    @GET("event")
    fun getBadgeEvent(@Query("id") id: String): Call<ResultData<BadgeEventInfo>>

    @GET("event")
    fun getEventTasks(@Query("id") id: String): Call<ResultData<EventTasks>>

    /** The library's card bar: its cards and the apps its app cards promote. */
    @GET("cards")
    fun getCardList(): Call<ResultData<CardList>>
}
