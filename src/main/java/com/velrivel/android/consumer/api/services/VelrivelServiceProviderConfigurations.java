package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.utils.Params;

import java.util.HashMap;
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

    /**
     * GET service_provider_configurations of one type and provider for a store (a store-less
     * configuration also matches); includeLevels, when not null, is sent as include_levels.
     */
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, String serviceProviderType,
                                                                                             String serviceProvider, String includeLevels,
                                                                                             String storeId) {
        return getServiceProviderConfigurations(context, serviceProviderType, serviceProvider, includeLevels, storeId, null);
    }

    /** As above, narrowed to one fulfillment type (fulfillment_type_id) when it is not null. */
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, String serviceProviderType,
                                                                                             String serviceProvider, String includeLevels,
                                                                                             String storeId, String fulfillmentTypeId) {
        Map<String, String> query = new HashMap<>();
        query.put("service_provider_type", serviceProviderType);
        query.put("service_provider", serviceProvider);
        query.put("include_levels", includeLevels);
        query.put("store_id", storeId);
        query.put("fulfillment_type_id", fulfillmentTypeId);
        return getServiceProviderConfigurations(context, query);
    }

    /**
     * The store's site addresses (store_setting / site_url, e.g. config.make_this_my_store_url):
     * the same request as getServiceProviderConfigurations.
     */
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurationsSiteURL(Context context, String serviceProviderType,
                                                                                                    String serviceProvider, String includeLevels,
                                                                                                    String storeId) {
        return getServiceProviderConfigurations(context, serviceProviderType, serviceProvider, includeLevels, storeId);
    }
}
