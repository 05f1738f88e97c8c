package com.norsalix.art.model

import com.ixvonix.lib.AppBrief
import com.ixvonix.lib.TaskBriefRepository
import com.norsalix.art.request.RequestManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.awaitResponse

/** The cards of the library's card bar and the apps its app cards promote, as the server sends them (Gson). */
class CardList(val cardList: List<Card> = emptyList(), val apps: List<AppBrief> = emptyList()) {
    companion object {
        /**
         * The server's card list, once. Its apps go to TaskBriefRepository first; a server that
         * cannot be reached gives an empty list, which hides the bar.
         */
        fun flow(): Flow<CardList> = flow {
            val list = runCatching { RequestManager.commonApi.getCardList().awaitResponse().body()?.data }.getOrNull() ?: CardList()
            TaskBriefRepository.briefs = list.apps
            emit(list)
        }
    }
}
