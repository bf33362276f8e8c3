package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a .properties file from the app's assets.
 */
public class PropertiesReader {

    private static final String TAG = "PropertiesReader";

    private final Context context;

    public PropertiesReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the properties of the asset, or an empty Properties (never null) when the asset is
     * missing or cannot be read.
     */
    public Properties getProperties(String fileName) {
        Properties properties = new Properties();
        if (context == null || fileName == null) {
            return properties;
        }
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            Log.w(TAG, "Cannot read asset " + fileName + ": " + e.getMessage());
        }
        return properties;
    }
}
