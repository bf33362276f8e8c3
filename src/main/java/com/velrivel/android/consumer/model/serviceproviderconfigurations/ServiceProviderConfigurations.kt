/*
 * Carries configuration items as raw JSON objects with a mutable total count.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations

import com.google.gson.JsonObject

import java.util.ArrayList

data class ServiceProviderConfigurationsKt(
    val items: ArrayList<JsonObject>,
    var total: Int,
)
