// Part of the REST server stand-in: the in-memory state, seeded from seed.json on the class path.
package com.velrivel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * All server state as one JSON tree: "app_keys" (array of strings), "configurations" (object keyed by
 * asset key) and collections (arrays of objects) such as "sessions", "users",
 * "service_provider_configurations". Request handling runs while holding this object's monitor.
 */
public final class Store {

    static final String SEED = "seed.json";

    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    /** A fresh store holding a copy of the seed. */
    static Store seeded() {
        return new Store(read(SEED));
    }

    /**
     * Adds a further seed file of this package: its arrays are appended to the collections of
     * the same name, its objects merged key by key.
     */
    void seed(String resource) {
        read(resource).entrySet().forEach(entry -> {
            JsonElement mine = data.get(entry.getKey());
            if (mine != null && mine.isJsonArray() && entry.getValue().isJsonArray()) {
                mine.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
            } else if (mine != null && mine.isJsonObject() && entry.getValue().isJsonObject()) {
                entry.getValue().getAsJsonObject().entrySet().forEach(e -> mine.getAsJsonObject().add(e.getKey(), e.getValue()));
            } else {
                data.add(entry.getKey(), entry.getValue());
            }
        });
    }

    private static JsonObject read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not on class path: com/velrivel/stub/server/" + resource);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + resource, e);
        }
    }

    /** Test hook: reads or changes the live state under the store's lock. */
    public synchronized <T> T with(Function<JsonObject, T> action) {
        return action.apply(data);
    }

    // ---- helpers for handlers (callers hold the lock) ----

    void requireAppKey(String appKey) {
        for (JsonElement key : data.getAsJsonArray("app_keys")) {
            if (key.getAsString().equals(appKey)) {
                return;
            }
        }
        throw new Reply.ApiError(401, "invalid_app_key", appKey == null ? "Missing app_key" : "Unknown app key: " + appKey);
    }

    /** The configuration stored for an asset key, or null. */
    JsonObject configuration(String assetKey) {
        JsonElement conf = data.getAsJsonObject("configurations").get(assetKey);
        return conf != null && conf.isJsonObject() ? conf.getAsJsonObject() : null;
    }

    /** The named collection, created empty when missing. */
    JsonArray collection(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    List<JsonObject> findAll(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : collection(collection)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first item whose field (as a string) equals value, or null. */
    JsonObject find(String collection, String field, String value) {
        if (value == null) {
            return null;
        }
        List<JsonObject> found = findAll(collection, o -> value.equals(string(o, field)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Appends an item, giving it a fresh "id" if it has none. */
    JsonObject insert(String collection, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", newId());
        }
        collection(collection).add(item);
        return item;
    }

    /** Removes and returns the first item whose field equals value, or null. */
    JsonObject remove(String collection, String field, String value) {
        JsonObject item = find(collection, field, value);
        if (item != null) {
            collection(collection).remove(item);
        }
        return item;
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** A field as a string; null when absent or JSON null. */
    static String string(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
