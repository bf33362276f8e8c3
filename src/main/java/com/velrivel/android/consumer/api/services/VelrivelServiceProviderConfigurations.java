package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.utils.Params;

import java.util.Map;

import rx.Observable;

/**
 * Service provider configuration calls of the Rx API.
 */
public class VelrivelServiceProviderConfigurations {

    /**
     * GET service_provider_configurations with the base params plus the caller's map (its entries
     * win; null values are left out). A raw map is accepted.
     */
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, Map<?, ?> query) {
        return Observable.defer(() -> {
            Params<String, String> params = new Params<>(context);
            if (query != null) {
                for (Map.Entry<?, ?> entry : query.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        params.put(entry.getKey().toString(), entry.getValue().toString());
                    }
                }
            }
            return ApiBuilder.api(context, AppProperties.VelrivelURIType.API).getServiceProviderConfigurations(params);
        });
    }
}
