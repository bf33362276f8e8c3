package com.velrivel.android.consumer.model.serviceproviderconfigurations;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One item of service_provider_configurations, kept whole as raw JSON ("id",
 * "service_provider_type", "service_provider", "store_id", "config"...). Gson reads and writes it
 * as that raw object.
 */
@JsonAdapter(ServiceProviderConfiguration.Adapter.class)
public class ServiceProviderConfiguration {

    private final JsonObject json;

    public ServiceProviderConfiguration(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }

    /** Reads any JSON object into the item; JSON null (or a non-object) gives null. */
    public static class Adapter extends TypeAdapter<ServiceProviderConfiguration> {
        private static final TypeAdapter<JsonElement> ELEMENT = new Gson().getAdapter(JsonElement.class);

        @Override
        public void write(JsonWriter out, ServiceProviderConfiguration value) throws IOException {
            if (value == null || value.json == null) {
                out.nullValue();
            } else {
                ELEMENT.write(out, value.json);
            }
        }

        @Override
        public ServiceProviderConfiguration read(JsonReader in) throws IOException {
            JsonElement element = ELEMENT.read(in);
            return element != null && element.isJsonObject() ? new ServiceProviderConfiguration(element.getAsJsonObject()) : null;
        }
    }
}
