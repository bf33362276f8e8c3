// Part of the REST server stand-in: the store locator's calls beyond CoreRoutes (the user's selected
// store), with the store settings of seed-locations.json.
package com.velrivel.stub.server;

import com.google.gson.JsonObject;

/**
 * users/{id}/update changes the signed-in user's own settings; selected_store_id must name a
 * store. The store settings (service_provider_type store_setting) give the locator its distance
 * unit (currency) and a store's "make this my store" address (site_url).
 */
final class LocationRoutes {

    private LocationRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-locations.json");

        s.api("POST", "users/{id}/update", req -> {
            JsonObject user = s.signedInUser(req.query("token"));
            if (!req.param("id").equals(Store.string(user, "id"))) {
                throw new Reply.ApiError(403, "forbidden", "Not the user of this session");
            }
            String storeId = CoreRoutes.blankToNull(req.query("selected_store_id"));
            if (storeId != null) {
                user.addProperty("selected_store_id", Store.string(CoreRoutes.store(s, storeId), "id"));
            }
            user.addProperty("updated_at", CoreRoutes.now());
            return Reply.ok(user);
        });
    }
}
