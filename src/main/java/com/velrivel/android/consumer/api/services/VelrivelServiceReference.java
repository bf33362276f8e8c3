package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.reference.SubstitutionTypes;

import rx.Observable;

/**
 * Reference data of the Rx API.
 */
public class VelrivelServiceReference {

    /** GET reference/substitution_types: the substitution preferences a list item can have. */
    public static Observable<SubstitutionTypes> getSubstitutionTypes(Context context) {
        return Observable.defer(() -> ApiBuilder.api(context, AppProperties.VelrivelURIType.API)
                .getSubstitutionTypes(QueryMaps.of(context)));
    }
}
