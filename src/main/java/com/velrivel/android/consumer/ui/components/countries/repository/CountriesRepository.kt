package com.velrivel.android.consumer.ui.components.countries.repository

import androidx.lifecycle.MutableLiveData
import com.velrivel.android.consumer.api.ApiBuilderNew
import com.velrivel.android.consumer.api.velrivelService
import com.velrivel.android.consumer.api.utils.AppProperties
import com.velrivel.android.consumer.ui.components.countries.model.Countries
import com.velrivel.android.consumer.utils.Resource
import com.velrivel.android.consumer.utils.getParams
import kotlinx.coroutines.Dispatchers

/**
 * Countries are fetched on demand; the `countries` LiveData is not written here.
 */
object CountriesRepository {

    private val dispatcher = Dispatchers.IO

    val countries = MutableLiveData<Countries>()

    /**
     * Fetches the country list from the API-type endpoint with the shared request params, giving
     * velrivelService the IO dispatcher and returning its Resource.
     */
    suspend fun getCountries(): Resource<Countries> {
        val params = getParams()
        return velrivelService(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API).getCountries(
                params
            )
        }
    }
}
