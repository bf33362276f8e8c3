// Part of the REST server stand-in: the address book (user_addresses), countries and regions.
package com.velrivel.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * user_addresses (served on /2/ only) belong to the signed-in user of the token; each user has one
 * primary address (the first one created), which cannot be deleted. Fields are checked against
 * the user_configuration/user_address configuration: its required fields, phone_max_length, and
 * the state as a region abbreviation of default_country_code.
 */
final class AddressRoutes {

    static final String[] FIELDS = {"address_1", "address_2", "city", "state", "postal_code", "phone"};

    private AddressRoutes() {
    }

    static void register(StubServer s) {
        s.store.seed("seed-address.json");

        s.api("GET", "user_addresses", req -> {
            JsonObject user = addressUser(s, req);
            List<JsonObject> mine = s.store.findAll("user_addresses", a -> Store.string(user, "id").equals(Store.string(a, "user_id")));
            return Reply.ok(CoreRoutes.paged(s, mine, req, a -> a));
        });
        s.api("POST", "user_addresses/create", req -> {
            JsonObject user = addressUser(s, req);
            JsonObject address = new JsonObject();
            address.addProperty("user_id", Store.string(user, "id"));
            for (String field : FIELDS) {
                address.addProperty(field, CoreRoutes.blankToNull(req.query(field)));
            }
            check(s, address);
            boolean hasPrimary = !s.store.findAll("user_addresses",
                    a -> Store.string(user, "id").equals(Store.string(a, "user_id")) && isPrimary(a)).isEmpty();
            address.addProperty("is_primary", !hasPrimary);
            String now = CoreRoutes.now();
            address.addProperty("created_at", now);
            address.addProperty("updated_at", now);
            return Reply.ok(s.store.insert("user_addresses", address));
        });
        s.api("POST", "user_addresses/{id}/update", req -> {
            JsonObject address = ownAddress(s, req);
            JsonObject changed = address.deepCopy();
            for (String field : FIELDS) {
                String value = CoreRoutes.blankToNull(req.query(field));
                if (value != null) {
                    changed.addProperty(field, value);
                }
            }
            check(s, changed);
            changed.entrySet().forEach(e -> address.add(e.getKey(), e.getValue()));
            address.addProperty("updated_at", CoreRoutes.now());
            return Reply.ok(address);
        });
        s.api("POST", "user_addresses/{id}/delete", req -> {
            JsonObject address = ownAddress(s, req);
            if (isPrimary(address)) {
                throw new Reply.ApiError(400, "primary_address_not_deletable", "Default Address cannot be deleted");
            }
            s.store.collection("user_addresses").remove(address);
            return Reply.ok(address);
        });

        s.api("GET", "countries", req -> {
            List<JsonObject> countries = s.store.findAll("countries", c -> true);
            countries.sort(Comparator.comparing(c -> Store.string(c, "name")));
            return Reply.ok(StubServer.page(countries));
        });
        s.api("GET", "regions", req -> {
            JsonObject country = country(s, req.query("country_code"));
            List<JsonObject> regions = s.store.findAll("regions", r -> Store.string(country, "id").equals(Store.string(r, "parent_id")));
            regions.sort(Comparator.comparing(r -> Store.string(r, "name")));
            return Reply.ok(StubServer.page(regions));
        });
    }

    /** The signed-in user of the request; the address book is an API 2 resource. */
    private static JsonObject addressUser(StubServer s, Router.Request req) {
        if (!"2".equals(req.version())) {
            throw new Reply.ApiError(404, "not_found", "user_addresses is served on /2/ only");
        }
        return s.signedInUser(req.query("token"));
    }

    private static JsonObject ownAddress(StubServer s, Router.Request req) {
        JsonObject user = addressUser(s, req);
        JsonObject address = s.store.find("user_addresses", "id", req.param("id"));
        if (address == null || !Store.string(user, "id").equals(Store.string(address, "user_id"))) {
            throw new Reply.ApiError(404, "address_not_found", "No address " + req.param("id"));
        }
        return address;
    }

    /** The country of a code, or the default country when no code is given. */
    private static JsonObject country(StubServer s, String code) {
        List<JsonObject> found = s.store.findAll("countries", c -> code == null
                ? c.has("is_default") && c.get("is_default").getAsBoolean()
                : code.equalsIgnoreCase(Store.string(c, "country_code")));
        if (found.isEmpty()) {
            throw new Reply.ApiError(404, "country_not_found", "No country " + (code == null ? "is the default" : code));
        }
        return found.get(0);
    }

    /** Checks an address against the user_address configuration. */
    private static void check(StubServer s, JsonObject address) {
        JsonObject config = s.store.find("service_provider_configurations", "service_provider", "user_address")
                .getAsJsonObject("config");
        for (JsonElement e : config.getAsJsonArray("address_fields")) {
            JsonObject field = e.getAsJsonObject();
            String id = Store.string(field, "identifier");
            if (field.has("is_required") && field.get("is_required").getAsBoolean() && Store.string(address, id) == null) {
                throw new Reply.ApiError(400, "missing_" + id, Store.string(field, "label") + " is required");
            }
        }
        String phone = Store.string(address, "phone");
        if (phone != null && (!phone.matches("[0-9]+")
                || (config.has("phone_max_length") && phone.length() > config.get("phone_max_length").getAsInt()))) {
            throw new Reply.ApiError(400, "invalid_phone", "Phone must be digits only, at most "
                    + Store.string(config, "phone_max_length") + " of them");
        }
        String state = Store.string(address, "state");
        if (state != null) {
            JsonObject country = country(s, Store.string(config, "default_country_code"));
            boolean known = !s.store.findAll("regions", r -> Store.string(country, "id").equals(Store.string(r, "parent_id"))
                    && state.equalsIgnoreCase(Store.string(r, "abbreviation"))).isEmpty();
            if (!known) {
                throw new Reply.ApiError(400, "invalid_state", "Unknown state " + state + " in " + Store.string(country, "name"));
            }
        }
    }

    private static boolean isPrimary(JsonObject address) {
        return address.has("is_primary") && !address.get("is_primary").isJsonNull() && address.get("is_primary").getAsBoolean();
    }
}
