package com.velrivel.android.consumer.model.store.configuration;

import android.content.Context;

import com.velrivel.android.consumer.utils.Params;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * App/store configuration of an asset key, kept as the raw JSON object the server sent
 * (colors, wordpress, mobileModules, api, ui_configuration_request...).
 */
public class Configuration {

    private JsonObject json;

    public Configuration(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }

    /** True when the JSON says ui_configuration_request: true. */
    public boolean shouldMakeUiConfigRequest() {
        if (json == null || !json.has("ui_configuration_request")) return false;
        JsonElement value = json.get("ui_configuration_request");
        return value.isJsonPrimitive() && value.getAsBoolean();
    }

    /** Query for the service provider configuration holding the UI configuration of appKey. */
    public HashMap<String, String> prepareUiConfigParams(Context context, String appKey) {
        return uiParams(context, "ui_configuration", appKey);
    }

    /** Query for the service provider configuration holding the UI theme of appKey. */
    public HashMap<String, String> prepareUiThemeParams(Context context, String appKey) {
        return uiParams(context, "ui_theme", appKey);
    }

    /** Copies the keys of config into this configuration; object values are merged key by key. */
    public void mergeUiConfiguration(JsonObject config) {
        merge(config);
    }

    /** Same merge as mergeUiConfiguration, for the theme (e.g. colors). */
    public void mergeThemeConfiguration(JsonObject config) {
        merge(config);
    }

    private HashMap<String, String> uiParams(Context context, String type, String appKey) {
        HashMap<String, String> params = new Params<>(context);
        params.put("service_provider_type", type);
        if (appKey != null) params.put("service_provider", appKey);
        return params;
    }

    private void merge(JsonObject config) {
        if (config == null) return;
        if (json == null) json = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            JsonElement current = json.get(entry.getKey());
            JsonElement value = entry.getValue();
            if (current != null && current.isJsonObject() && value != null && value.isJsonObject()) {
                JsonObject target = current.getAsJsonObject();
                for (Map.Entry<String, JsonElement> inner : value.getAsJsonObject().entrySet()) {
                    target.add(inner.getKey(), inner.getValue().deepCopy());
                }
            } else {
                json.add(entry.getKey(), value == null ? null : value.deepCopy());
            }
        }
    }
}
