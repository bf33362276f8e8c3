/*
 * Declares the API endpoints as Retrofit suspend functions, with paths relative to the base URL
 * chosen in ApiBuilderNew. Every parameter is sent as a query string through QueryMap, including
 * on POST calls, which send no request body. Update and delete put the address id into the path.
 */
package com.velrivel.android.consumer.api

import com.velrivel.android.consumer.address.model.Addresses
import com.velrivel.android.consumer.address.model.Item
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurationsKt
import com.velrivel.android.consumer.ui.components.countries.model.Countries
import com.velrivel.android.consumer.ui.components.regions.model.Regions
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * On a non-2xx status these suspend calls throw HttpException, which velrivelService turns into
 * Resource.Error.
 */
interface VelrivelApiNew {

    @GET("service_provider_configurations")
    suspend fun getServiceProvideConfigurations(
        @QueryMap data: Map<String, String>
    ): ServiceProviderConfigurationsKt

    /**
     * Like the other POSTs, the address fields travel only as query parameters.
     */
    @POST("user_addresses/create")
    suspend fun addAddress(
        @QueryMap data: Map<String, String>
    ): Item

    @GET("user_addresses")
    suspend fun getAddress(
        @QueryMap data: Map<String, String>
    ): Addresses

    /**
     * Retrofit URL-encodes the id when substituting it into the path, because encoded defaults to
     * false.
     */
    @POST("user_addresses/{id}/update")
    suspend fun updateAddress(
        @Path("id") id: String,
        @QueryMap data: Map<String, String>
    ): Item

    @POST("user_addresses/{id}/delete")
    suspend fun deleteAddress(
        @Path("id") id: String,
        @QueryMap data: Map<String, String>
    ): Item


    @GET("countries")
    suspend fun getCountries(
        @QueryMap data: Map<String, String>
    ): Countries

    @GET("regions")
    suspend fun getRegions(
        @QueryMap data: Map<String, String>
    ): Regions




}
