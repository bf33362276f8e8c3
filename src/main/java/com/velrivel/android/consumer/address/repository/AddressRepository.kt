/*
 * Wraps the address network calls in suspend functions that each return a Resource. Every call
 * builds an API client for the API_2 URI type and runs its request through velrivelService on the
 * IO dispatcher. The list, delete, field and locale calls start from the parameter map given by
 * ParamsKt and add their own keys. Add and update send only the caller's map. The object holds no
 * state besides the dispatcher, so the calls need no order.
 */
package com.velrivel.android.consumer.address.repository

import com.velrivel.android.consumer.address.model.Addresses
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.api.ApiBuilderNew
import com.velrivel.android.consumer.api.velrivelService
import com.velrivel.android.consumer.api.utils.AppProperties
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurationsKt
import com.velrivel.android.consumer.utils.ParamsKt
import com.velrivel.android.consumer.utils.Resource
import kotlinx.coroutines.Dispatchers

object AddressRepository {

    // IO dispatcher passed to every service call
    private val dispatcher = Dispatchers.IO

    suspend fun getAddressResponse(limit: Int?, skip: Int?): Resource<Addresses> {
        val params: HashMap<String, String> = ParamsKt().getParams()
        // A null limit or skip is sent as the text "null", since toString on a nullable Int yields
        // that.
        params["limit"] = limit.toString()
        params["skip"] = skip.toString()
        return velrivelService<Addresses>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).getAddress(params)
        }
    }

    suspend fun deleteAddressResponse(id: String): Resource<Item> {
        // The id is passed apart from the query map, which carries only the base parameters.
        val params: java.util.HashMap<String, String> = ParamsKt().getParams()
        return velrivelService<Item>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).deleteAddress(id, params)
        }
    }

    /**
     * The caller's map is passed as is, and ParamsKt parameters are not added here.
     */
    suspend fun addAddressResponse(data: Map<String, String>): Resource<Item> {
        return velrivelService<Item>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).addAddress(data)
        }
    }

    suspend fun updateAddressResponse(id: String, data: Map<String, String>): Resource<Item> {
        return velrivelService<Item>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).updateAddress(id, data)
        }
    }

    suspend fun getAddressFields(): Resource<ServiceProviderConfigurationsKt> {
        val params = ParamsKt().getParams()
        // This call and getLocale use the same configuration endpoint and differ only in these two
        // keys.
        params["service_provider_type"] = "user_configuration"
        params["service_provider"] = "user_address"
        return velrivelService<ServiceProviderConfigurationsKt>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).getServiceProvideConfigurations(params)
        }
    }

    suspend fun getLocale(): Resource<ServiceProviderConfigurationsKt> {
        val params = ParamsKt().getParams()
        params["service_provider_type"] = "store_setting"
        params["service_provider"] = "store_locale"
        return velrivelService<ServiceProviderConfigurationsKt>(dispatcher) {
            ApiBuilderNew.apiBuilder(AppProperties.VelrivelURIType.API_2).getServiceProvideConfigurations(params)
        }
    }

}
