/*
 * Fetches a YouTube playlist by id in viewModelScope and posts its items to liveData.
 */
package com.quanotec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quanotec.model.FinanceService
import com.quanotec.model.YoutubeItem

import kotlinx.coroutines.launch

import timber.log.Timber

class YoutubeViewModel : ViewModel() {
    val liveData = MutableLiveData<List<YoutubeItem>>()

    fun loadData(id: String) {
        viewModelScope.launch {
            var error: Throwable? = null
            val result = try {
                FinanceService.get().getYoutubePlaylist(id)
            } catch (e: Throwable) {
                error = e
                null
            }?.also {
                liveData.value = it.items
            }
            error?.let { Timber.d(error, "-35 , loadData : %s", it.message) }
        }
    }

}
