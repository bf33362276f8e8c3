package com.velrivel.android.consumer.scango;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrivel.android.consumer.ServerRule;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.stub.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Scan & Go tests. */
final class ScanGoTesting {

    static final Gson GSON = new Gson();

    private ScanGoTesting() {
    }

    /** The application of the running test (each test has its own). */
    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Signed in as the seeded user 101 (no store card) shopping at store 1. */
    static void signIn() {
        Preferences.setToken(app(), "signed-in-token");
        Preferences.setUserMeSessions(app(), GSON.fromJson("{\"id\":\"101\",\"selected_store_id\":\"1\"}", Me.class));
        atStore("1");
    }

    static void atStore(String id) {
        Preferences.setUserStore(app(), GSON.fromJson("{\"id\":\"" + id + "\",\"name\":\"Store " + id + "\"}", Store.class));
    }

    /** Runs the main looper (its clock too) until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        ServerRule.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The server's items of a collection whose field has the value. */
    static List<JsonObject> stored(StubServer server, String collection, String field, String value) {
        return server.state().with(d -> {
            List<JsonObject> found = new ArrayList<>();
            JsonArray items = d.has(collection) ? d.getAsJsonArray(collection) : new JsonArray();
            for (JsonElement e : items) {
                JsonElement v = e.getAsJsonObject().get(field);
                if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) found.add(e.getAsJsonObject());
            }
            return found;
        });
    }

    static JsonObject one(StubServer server, String collection, String field, String value) {
        List<JsonObject> found = stored(server, collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }
}
