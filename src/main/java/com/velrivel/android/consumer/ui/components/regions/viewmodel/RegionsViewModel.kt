/*
 * Holds region data for the UI. On construction it starts a coroutine in viewModelScope that asks
 * RegionsRepository for regions. A Success result pushes its data into a private MutableLiveData,
 * exposed read-only as getRegionsData, and sets isLoading.
 */
package com.velrivel.android.consumer.ui.components.regions.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrivel.android.consumer.ui.components.regions.model.Regions
import com.velrivel.android.consumer.ui.components.regions.repository.RegionsRepository
import com.velrivel.android.consumer.utils.Resource

import kotlinx.coroutines.launch

class RegionsViewModel: ViewModel() {

    private val _getRegionsData = MutableLiveData<Regions>()
    var getRegionsData: LiveData<Regions> = _getRegionsData
    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Launched in viewModelScope, so this first fetch is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            getRegions()
        }
    }

    /**
     * Returns the repository result unchanged so callers can also handle non-success cases; any
     * other result leaves the previous LiveData value and flag as they were.
     */
    suspend fun getRegions(): Resource<Regions?> {
       val response= RegionsRepository.getRegions()
        if (response is Resource.Success){
            // Assigning value rather than posting it requires the main thread, which is
            // viewModelScope's default dispatcher.
            _getRegionsData.value = response.data!!
            isLoading.value=true
        }
        return response
    }
}
