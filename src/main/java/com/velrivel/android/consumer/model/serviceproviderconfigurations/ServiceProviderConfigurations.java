/*
 * Gson fills both fields from the answer, and each list entry is read through
 * ServiceProviderConfiguration's own adapter.
 */
package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import java.util.List;

/**
 * Gson model of GET service_provider_configurations: {"items": [...], "total": n}.
 */
public class ServiceProviderConfigurations {

    private List<ServiceProviderConfiguration> items;
    /**
     * This is a boxed Integer, so a missing total reads as null rather than 0.
     */
    private Integer total;

    public List<ServiceProviderConfiguration> getItems() {
        return items;
    }

    public Integer getTotal() {
        return total;
    }
}
