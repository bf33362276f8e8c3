/*
 * Singleton that fetches the region list from the API and returns it wrapped in a Resource. It
 * also holds a process-wide MutableLiveData of Regions that any caller can observe or set.
 */
package com.velrivel.android.consumer.ui.components.regions.repository

import androidx.lifecycle.MutableLiveData
import com.velrivel.android.consumer.api.ApiBuilderNew
import com.velrivel.android.consumer.api.velrivelService
import com.velrivel.android.consumer.api.utils.AppProperties
import com.velrivel.android.consumer.ui.components.regions.model.Regions
import com.velrivel.android.consumer.utils.ParamsKt
import com.velrivel.android.consumer.utils.Resource
import kotlinx.coroutines.Dispatchers

object RegionsRepository {

    val regions = MutableLiveData<Regions>()

    private val dispatcher = Dispatchers.IO

    suspend fun getRegions(): Resource<Regions?> {
        // A new ParamsKt is built on every call, so request parameters are never shared between
        // fetches.
        val params = ParamsKt().params
        // The IO dispatcher is handed to velrivelService, which wraps the API result in a Resource.
        return velrivelService(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API).getRegions(params)
        }
    }
}
