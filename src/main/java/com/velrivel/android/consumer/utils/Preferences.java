package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subapp.SubApp;
import com.velrivel.android.consumer.model.user.me.Me;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Static access to what the app keeps between launches. App data lives in the SharedPreferences
 * file "velrivel" under keys "velrivel." + UPPER_SNAKE; the API and asset environments live in the
 * separate file "velrivel.environment", which clearPreferences leaves alone.
 */
public class Preferences {

    private static final String FILE = "velrivel";
    private static final String ENVIRONMENT_FILE = "velrivel.environment";

    private static final String TOKEN = "velrivel.TOKEN";
    private static final String FRAUD_PREVENTION_IDENTIFIER = "velrivel.FRAUD_PREVENTION_IDENTIFIER";
    private static final String SELECTED_SUBAPP = "velrivel.SELECTED_SUBAPP";
    private static final String STORE_CONFIGURATION = "velrivel.STORE_CONFIGURATION";
    private static final String USER_ME_SESSIONS = "velrivel.USER_ME_SESSIONS";
    private static final String API_KEY = "velrivel.API_KEY";
    private static final String CURRENT_API_ENV = "velrivel.CURRENT_API_ENV";
    private static final String CURRENT_ASSET_ENV = "velrivel.CURRENT_ASSET_ENV";

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences environmentPrefs(Context context) {
        return context.getSharedPreferences(ENVIRONMENT_FILE, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // A null value removes the key.
        prefs(context).edit().putString(key, value).apply();
    }

    /** Removes one app-data key, e.g. "velrivel.GUEST_STORE_ID". */
    public static void deleteValue(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Wipes all app data, token included; the environment settings stay. */
    public static void clearPreferences(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** The session token, "" when there is none. */
    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        putString(context, TOKEN, token);
    }

    public static void clearToken(Context context) {
        deleteValue(context, TOKEN);
    }

    /** The fraud-prevention provider in use (e.g. "forter"), null when none is set. */
    public static String getFraudPreventionIdentifier(Context context) {
        return prefs(context).getString(FRAUD_PREVENTION_IDENTIFIER, null);
    }

    /** The sub-app chosen in the store selector, null when none (or unreadable). */
    public static SubApp getSelectedSubApp(Context context) {
        return fromJson(prefs(context).getString(SELECTED_SUBAPP, null), SubApp.class);
    }

    public static void setSelectedSubApp(Context context, SubApp subApp) {
        putString(context, SELECTED_SUBAPP, subApp == null ? null : gson.toJson(subApp));
    }

    /** Keeps the configuration's raw JSON, so getJson() gives the same object after a reload. */
    public static void setStoreConfiguration(Context context, Configuration configuration) {
        String json = configuration == null || configuration.getJson() == null
                ? null : configuration.getJson().toString();
        putString(context, STORE_CONFIGURATION, json);
    }

    /** The saved configuration, null when none is saved or the saved text is not a JSON object. */
    public static Configuration getStoreConfiguration(Context context) {
        String json = prefs(context).getString(STORE_CONFIGURATION, null);
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? new Configuration(element.getAsJsonObject()) : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static void setUserMeSessions(Context context, Me me) {
        putString(context, USER_ME_SESSIONS, me == null ? null : gson.toJson(me));
    }

    /** The signed-in user saved at the last session check, null when none. */
    public static Me getUserMeSessions(Context context) {
        return fromJson(prefs(context).getString(USER_ME_SESSIONS, null), Me.class);
    }

    /** The app key taken from the store configuration, "" when none is saved. */
    public static String getApiKey(Context context) {
        return prefs(context).getString(API_KEY, "");
    }

    public static void setApiKey(Context context, String apiKey) {
        putString(context, API_KEY, apiKey);
    }

    /**
     * The API environment: an environment name ("production", "pre-production", ...), a full base
     * address, or null for the properties' default.
     */
    public static String getCurrentApiEnv(Context context) {
        return environmentPrefs(context).getString(CURRENT_API_ENV, null);
    }

    public static void setCurrentApiEnv(Context context, String env) {
        environmentPrefs(context).edit().putString(CURRENT_API_ENV, env).apply();
    }

    /** The asset environment, read like getCurrentApiEnv. */
    public static String getCurrentAssetEnv(Context context) {
        return environmentPrefs(context).getString(CURRENT_ASSET_ENV, null);
    }

    public static void setCurrentAssetEnv(Context context, String env) {
        environmentPrefs(context).edit().putString(CURRENT_ASSET_ENV, env).apply();
    }

    private static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ---- shared by the store, list, product, checkout and Scan & Go screens ----

    private static final String USER_STORE = "velrivel.USER_STORE";
    /** Deleted at every launch by the splash, so a guest's store never carries over. */
    private static final String GUEST_STORE_ID = "velrivel.GUEST_STORE_ID";
    private static final String ACTIVE_LIST_ID = "velrivel.ACTIVE_LIST_ID";
    private static final String LAST_USED_LIST = "velrivel.LAST_USED_LIST";
    private static final String EDIT_ORDER = "velrivel.EDIT_ORDER";

    /** The store the user shops at, null until one is chosen. */
    public static Store getUserStore(Context context) {
        return fromJson(prefs(context).getString(USER_STORE, null), Store.class);
    }

    public static void setUserStore(Context context, Store store) {
        putString(context, USER_STORE, store == null ? null : gson.toJson(store));
    }

    /** The store a guest chose in this launch, null when none. */
    public static Store getGuestSelectedStore(Context context) {
        return fromJson(prefs(context).getString(GUEST_STORE_ID, null), Store.class);
    }

    public static void setGuestSelectedStore(Context context, Store store) {
        putString(context, GUEST_STORE_ID, store == null ? null : gson.toJson(store));
    }

    /** True while nobody is signed in: no user is saved for the session. */
    public static boolean getGuestLogin(Context context) {
        return getUserMeSessions(context) == null;
    }

    /** The id of the list items are added to, "" when none (never null). */
    public static String getActiveListId(Context context) {
        return prefs(context).getString(ACTIVE_LIST_ID, "");
    }

    public static void setActiveListId(Context context, String listId) {
        putString(context, ACTIVE_LIST_ID, listId);
    }

    /** The list last opened or checked out, null when none. */
    public static ShoppingList getLastUsedList(Context context) {
        return fromJson(prefs(context).getString(LAST_USED_LIST, null), ShoppingList.class);
    }

    public static void setLastUsedList(Context context, ShoppingList list) {
        putString(context, LAST_USED_LIST, list == null ? null : gson.toJson(list));
    }

    /** The order being edited (e.g. the open Scan & Go order), null when none. */
    public static Order getEditOrder(Context context) {
        return fromJson(prefs(context).getString(EDIT_ORDER, null), Order.class);
    }

    /** null removes it (same key as deleteValue(context, "velrivel.EDIT_ORDER")). */
    public static void setEditOrder(Context context, Order order) {
        putString(context, EDIT_ORDER, order == null ? null : gson.toJson(order));
    }

    private static final String REWARD_HISTORY_SPC = "velrivel.REWARD_HISTORY_SPC";
    private static final String STORE_CARD_SPC = "velrivel.STORE_CARD_SPC";

    /** The reward-history service provider configurations (page title, labels), null when none is saved. */
    public static ServiceProviderConfigurations getRewardHistorySpc(Context context) {
        return fromJson(prefs(context).getString(REWARD_HISTORY_SPC, null), ServiceProviderConfigurations.class);
    }

    public static void setRewardHistorySpc(Context context, ServiceProviderConfigurations configurations) {
        putString(context, REWARD_HISTORY_SPC, configurations == null ? null : gson.toJson(configurations));
    }

    /** The store-card service provider configurations (store_card labels), null when none is saved. */
    public static ServiceProviderConfigurations getStoreCardSpc(Context context) {
        return fromJson(prefs(context).getString(STORE_CARD_SPC, null), ServiceProviderConfigurations.class);
    }

    public static void setStoreCardSpc(Context context, ServiceProviderConfigurations configurations) {
        putString(context, STORE_CARD_SPC, configurations == null ? null : gson.toJson(configurations));
    }

    private static final String FP_PREF_LOCATION_DIALOG = "velrivel.FP_PREF_LOCATION_DIALOG";

    /**
     * Whether the store locator explains location use before asking for the permission; true
     * until set otherwise.
     */
    public static boolean getFpPrefLocationDialog(Context context) {
        return prefs(context).getBoolean(FP_PREF_LOCATION_DIALOG, true);
    }

    public static void setFpPrefLocationDialog(Context context, boolean show) {
        prefs(context).edit().putBoolean(FP_PREF_LOCATION_DIALOG, show).apply();
    }

    // ---- Scan & Go ----

    private static final String GUEST_SESSION = "velrivel.GUEST_SESSION";
    private static final String GUEST_CHECKOUT_ENABLED = "velrivel.GUEST_CHECKOUT_ENABLED";
    private static final String GEO_FENCE = "velrivel.GEO_FENCE";

    /** The session of a guest shopping with Scan &amp; Go (its token is the saved token). */
    public static void setGuestSession(Context context, Session session) {
        putString(context, GUEST_SESSION, session == null ? null : gson.toJson(session));
    }

    /** Whether the store lets guests check out (its guest_user configuration). */
    public static boolean getGuestCheckoutEnabled(Context context) {
        return prefs(context).getBoolean(GUEST_CHECKOUT_ENABLED, false);
    }

    public static void setGuestCheckoutEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(GUEST_CHECKOUT_ENABLED, enabled).apply();
    }

    /** Set once the store's Scan &amp; Go code was scanned (the shopper is in the store). */
    public static void setGeoFence(Context context, boolean inStore) {
        prefs(context).edit().putBoolean(GEO_FENCE, inStore).apply();
    }
}
