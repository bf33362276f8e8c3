/*
 * Reads app settings from the bundled "foodtown.properties" file and combines them with stored
 * preferences to build server base addresses, keys and feature flags. Every method makes a new
 * PropertiesReader and reloads the file, so no state is kept between calls and the methods can be
 * called in any order. apiUri adds the stored API or asset environment and the stored store
 * configuration. The other getters return the property text or a fixed default: "" for most
 * strings, false for most flags, true for useFirebase.
 */
package com.velrivel.android.consumer.api.utils;

import android.content.Context;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.PropertiesReader;
import com.google.gson.JsonObject;

import java.util.Properties;

import okhttp3.Cache;

/**
 * Holds only static methods, so callers never need an instance.
 */
public class AppProperties {

    /**
     * Selects the kind of address or key. apiUri handles API, API_2, ASSET and WORDPRESS and
     * returns null for API_ADHOC. appKey handles API, ASSET and API_ADHOC and returns null for
     * API_2 and WORDPRESS.
     */
    public enum VelrivelURIType {
        API,
        API_2,
        API_ADHOC,
        ASSET,
        WORDPRESS,
    }

    /**
     * Returns a new Cache object on each call, rooted in the app's cache directory.
     */
    public static Cache okhttpCache(Context context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes is the largest size the cache may reach on disk.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(context.getCacheDir(), cacheSize);
    }

    /**
     * Builds the base address for the given type. For API, ASSET and API_2, if nothing matches,
     * the result stays "". WORDPRESS and API_ADHOC can return null. The version suffix depends
     * only on whether api_version is non-empty. Its value is never put in the address, so "base"
     * with any api_version becomes "base/1/" ("base/2/" for API_2), and without api_version stays
     * "base".
     */
    public static String apiUri(Context context, VelrivelURIType type) {
        // Stays "" for API, API_2 and ASSET when no branch below matches, and that "" is returned.
        String apiUri = "";
        PropertiesReader propertiesReader = new PropertiesReader(context);
        // The file is read again on every call, so apiUri always reflects the current bundled
        // properties.
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        if(type == VelrivelURIType.API){
            // The named environments are checked in order, and each needs both the stored name and
            // its property key. If the stored name is known but its key is missing from the file,
            // that branch is skipped and the chain reaches the raw-value branch further down.
            // There the stored text itself becomes the base, so a stored "dte1" with no api_dte1
            // property gives "dte1/1/" when api_version is set.
            if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("production") && properties.containsKey("api_environment")){
                apiUri = properties.getProperty("api_environment") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production") && properties.containsKey("api_pre_prod_api")){
                apiUri = properties.getProperty("api_pre_prod_api") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production-2") && properties.containsKey("api_pre_prod_api_2")){
                apiUri = properties.getProperty("api_pre_prod_api_2") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production-3") && properties.containsKey("api_pre_prod_api_3")){
                apiUri = properties.getProperty("api_pre_prod_api_3") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("dte1") && properties.containsKey("api_dte1")){
                apiUri = properties.getProperty("api_dte1") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("fedRAMP-staging") && properties.containsKey("api_fedRAMP-staging")){
                apiUri = properties.getProperty("api_fedRAMP-staging") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("fedRAMP") && properties.containsKey("api_fedRAMP")){
                apiUri = properties.getProperty("api_fedRAMP") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("dte2") && properties.containsKey("api_dte2")){
                apiUri = properties.getProperty("api_dte2") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (!DataHelper.isNullOrEmpty(Preferences.getCurrentApiEnv(context))) {
                apiUri = Preferences.getCurrentApiEnv(context) + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (properties.containsKey("api_environment")){
                apiUri = properties.getProperty("api_environment") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
        } else if (type == VelrivelURIType.ASSET){
            // Reads the asset environment, a separate preference from the API environment. This
            // chain has no pre-production-2 or pre-production-3 branches, so those stored names
            // fall through to the raw-value branch and become the base themselves.
            if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("production") && properties.containsKey("asset_environment")){
                apiUri = properties.getProperty("asset_environment") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("pre-production") && properties.containsKey("asset_pre_prod_api")){
                apiUri = properties.getProperty("asset_pre_prod_api") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("dte1") && properties.containsKey("asset_dte1")){
                apiUri = properties.getProperty("asset_dte1") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("dte2") && properties.containsKey("asset_dte2")){
                apiUri = properties.getProperty("asset_dte2") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("fedRAMP-staging") && properties.containsKey("asset_fedRAMP-staging")){
                apiUri = properties.getProperty("asset_fedRAMP-staging") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (Preferences.getCurrentAssetEnv(context) != null && Preferences.getCurrentAssetEnv(context).equals("fedRAMP") && properties.containsKey("asset_fedRAMP")){
                apiUri = properties.getProperty("asset_fedRAMP") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (!DataHelper.isNullOrEmpty(Preferences.getCurrentAssetEnv(context))) {
                apiUri = Preferences.getCurrentAssetEnv(context) + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
            else if (properties.containsKey("asset_environment")){
                apiUri = properties.getProperty("asset_environment") + (apiVersion(context).isEmpty() ? "" : "/1/");
            }
        }
        else if(type == VelrivelURIType.API_2){
            // Uses the same property keys and matching order as API; only the suffix differs. The
            // dte2 and fedRAMP branches appear in a different order here, but each tests a
            // different name, so the result is unchanged.
            if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("production") && properties.containsKey("api_environment")){
                apiUri = properties.getProperty("api_environment") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production") && properties.containsKey("api_pre_prod_api")){
                apiUri = properties.getProperty("api_pre_prod_api") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production-2") && properties.containsKey("api_pre_prod_api_2")){
                apiUri = properties.getProperty("api_pre_prod_api_2") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("pre-production-3") && properties.containsKey("api_pre_prod_api_3")){
                apiUri = properties.getProperty("api_pre_prod_api_3") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("dte1") && properties.containsKey("api_dte1")){
                apiUri = properties.getProperty("api_dte1") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("dte2") && properties.containsKey("api_dte2")){
                apiUri = properties.getProperty("api_dte2") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("fedRAMP-staging") && properties.containsKey("api_fedRAMP-staging")){
                apiUri = properties.getProperty("api_fedRAMP-staging") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (Preferences.getCurrentApiEnv(context) != null && Preferences.getCurrentApiEnv(context).equals("fedRAMP") && properties.containsKey("api_fedRAMP")){
                apiUri = properties.getProperty("api_fedRAMP") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (!DataHelper.isNullOrEmpty(Preferences.getCurrentApiEnv(context))) {
                apiUri = Preferences.getCurrentApiEnv(context) + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
            else if (properties.containsKey("api_environment")){
                apiUri = properties.getProperty("api_environment") + (apiVersion(context).isEmpty() ? "" : "/2/");
            }
        }
        else if(type == VelrivelURIType.WORDPRESS){
            // Builds the address from the stored store configuration rather than the properties
            // file. It returns null unless the configuration, its JSON, a "wordpress" member and
            // that member's "url" all exist.
            JsonObject jsonObject = null;
            Configuration configuration = Preferences.getStoreConfiguration(context);
            if (configuration != null) jsonObject = configuration.getJson();
            if (jsonObject != null && jsonObject.has("wordpress")) {
                // Gson's getAsJsonObject throws if "wordpress" holds a value that is not a JSON
                // object.
                JsonObject wordPressStoreObject =  jsonObject.getAsJsonObject("wordpress");
                if (wordPressStoreObject != null && wordPressStoreObject.has("url")) {
                    // The fixed path is added without looking at api_version, so a url of "base"
                    // gives "base/wp-json/velrivel/v1/".
                    return wordPressStoreObject.get("url").getAsString() + "/wp-json/velrivel/v1/";
                }
            }
            return null;
        }
        else {
            // Only API_ADHOC reaches this branch, and it gets no address.
            return null;
        }
        return apiUri;
    }

    /**
     * API reads api_key and ASSET reads asset_key, each giving "" when the key is missing.
     * API_ADHOC returns a fixed literal, and API_2 and WORDPRESS return null. No preference or
     * environment is consulted, so the key does not change when the environment changes.
     */
    public static String appKey(Context context, VelrivelURIType type) {
        String appKey = "";
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        if(type == VelrivelURIType.API){
            appKey = properties.containsKey("api_key") ? properties.getProperty("api_key") : appKey;
        } else if(type == VelrivelURIType.ASSET){
            appKey = properties.containsKey("asset_key") ? properties.getProperty("asset_key") : appKey;
        } else if(type == VelrivelURIType.API_ADHOC){
            appKey = "YOUR_ADHOC_APP_KEY";
        } else {
            return null;
        }
        return appKey;
    }

    /**
     * Returns null for a missing key, unlike the named getters below, which return "" or false. A
     * key that is present with an empty value gives "".
     */
    public static String getValue(Context context, String key) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey(key) ? properties.getProperty(key) : null;
    }

    /**
     * apiUri calls this in each branch and only checks whether the result is empty. A key that is
     * present but blank also counts as empty, so no version suffix is added.
     */
    public static String apiVersion(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("api_version") ? properties.getProperty("api_version") : "";
    }

    /**
     * Like the string getters that follow, a missing key gives "" rather than null.
     */
    public static String apiBuild(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("api_build") ? properties.getProperty("api_build") : "";
    }

    public static String trackerId(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("analytics_id") ? properties.getProperty("analytics_id") : "";
    }

    public static String firebaseAppId(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("firebase_app_id") ? properties.getProperty("firebase_app_id") : "";
    }

    /**
     * Defaults to true only when use_firebase is absent. Boolean.valueOf returns true only for
     * "true" in any letter case, so a value such as "yes" or "1" turns the feature off.
     */
    public static boolean useFirebase(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        boolean useFirebase = true;
        if (properties.containsKey("use_firebase")) {
            useFirebase = Boolean.valueOf(properties.getProperty("use_firebase"));
        }
        return useFirebase;
    }

    public static String firebaseApiKey(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("firebas_api_key") ? properties.getProperty("firebas_api_key") : "";
    }

    /**
     * The raw property text is returned without any check on its format.
     */
    public static String splashBackground(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("splash_background") ? properties.getProperty("splash_background") : "";
    }

    public static String splashLogo(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("splash_logo") ? properties.getProperty("splash_logo") : "";
    }

    public static String splashColorBackgroundValue(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("color_background_value") ? properties.getProperty("color_background_value") : "";
    }

    /**
     * The result is never null even though the type is Boolean. A missing key gives false, and any
     * value other than "true" in any case also gives false.
     */
    public static Boolean splashColorBackground(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        Boolean splashColorBackground = null;
        if (properties.containsKey("color_background")) {
            splashColorBackground = Boolean.valueOf(properties.getProperty("color_background"));
        }
        // The null check only covers a missing key, since Boolean.valueOf never returns null.
        return splashColorBackground != null ? splashColorBackground.booleanValue() : false;
    }

    public static Boolean storeSelectorRequired(Context context) {
        // A null context gives false without touching the properties file, which avoids the reader
        // needing a context.
        if (context == null) {
            return false;
        }
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        Boolean storeSelectorRequired = null;
        if (properties.containsKey("store_selector")) {
            storeSelectorRequired = Boolean.valueOf(properties.getProperty("store_selector"));
        }
        return storeSelectorRequired != null ? storeSelectorRequired.booleanValue() : false;
    }

    /**
     * Reads the camel-case key hideStoreTitle exactly as written. Key lookup in Properties is
     * case-sensitive, so "hidestoretitle" would not match.
     */
    public static Boolean hideStoreTitle(Context context) {
        if (context == null) {
            return false;
        }
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        Boolean hideStoreTitle = null;

        if (properties.containsKey("hideStoreTitle")) {
            hideStoreTitle = Boolean.valueOf(properties.getProperty("hideStoreTitle"));
        }
        return hideStoreTitle != null ? hideStoreTitle.booleanValue() : false;
    }

    /**
     * Follows the same rules as hideStoreTitle: false for a null context, a missing key or any
     * value but "true".
     */
    public static Boolean hideCategoriesCount(Context context) {
        if (context == null) {
            return false;
        }
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        Boolean hideCategoriesCount = null;
        if (properties.containsKey("hideCategoriesCount")) {
            hideCategoriesCount = Boolean.valueOf(properties.getProperty("hideCategoriesCount"));
        }
        return hideCategoriesCount != null ? hideCategoriesCount.booleanValue() : false;
    }

    /**
     * Unlike appKey(ASSET), which returns "" for a missing key, this falls back to "velrivel" when
     * asset_key is missing or empty.
     */
    public static String assetKey(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        // A key that is present but set to "" reaches the fallback in the same way as a missing
        // key.
        String assetKey = properties.containsKey("asset_key") ? properties.getProperty("asset_key") : "";
        return assetKey.isEmpty() ? "velrivel" : assetKey;
    }

    /**
     * A missing onesignal_app_id gives "", so callers have to test for an empty string rather than
     * null.
     */
    public static String onesignalAppId(Context context) {
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        return properties.containsKey("onesignal_app_id") ? properties.getProperty("onesignal_app_id") : "";
    }
    /**
     * Crashlytics stays off unless is_crashlytics_enabled is exactly "true" ignoring case. A null
     * context or a missing key also gives false.
     */
    public static Boolean crashlyticsIsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        PropertiesReader propertiesReader = new PropertiesReader(context);
        Properties properties = propertiesReader.getProperties("foodtown.properties");
        Boolean crashlyticsIsEnabled = null;
        if (properties.containsKey("is_crashlytics_enabled")) {
            crashlyticsIsEnabled = Boolean.valueOf(properties.getProperty("is_crashlytics_enabled"));
        }
        return crashlyticsIsEnabled != null ? crashlyticsIsEnabled.booleanValue() : false;
    }
}
