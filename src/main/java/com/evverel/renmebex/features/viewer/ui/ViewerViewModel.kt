package com.evverel.renmebex.features.viewer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.ChannelRepository
import common.GetTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ViewerViewModel(
    private val channelRepository: ChannelRepository,
    private val getTokenUseCase: GetTokenUseCase,
) : ViewModel() {
    /**
     * This flow is cold, so each new collector runs the use case again and receives at most one
     * value, "<channelKey>=<token>", and none when no token is obtained.
     */
    private val tokenFlow: Flow<String> = flow {
        val token = getTokenUseCase.execute(Unit).getOrNull()?.token
        if (token != null) emit("$channelKey=$token")
    }
    val tokenState: Flow<String> = tokenFlow

    fun saveToken(token: String) {
        viewModelScope.launch {
            channelRepository.tokenStore().save(token)
        }
    }

    companion object {
        /**
         * The literal always starts with "pro", so channelKey is always "C4_GR".
         */
        private val channelKey: String = if ("proGoogle".startsWith("pro")) {
            "C4_GR"
        } else {
            "C4_GR_cua"
        }
    }
}
