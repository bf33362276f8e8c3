/*
 * Sets up process-wide services once, when the app starts. onCreate creates a shared HTTP client
 * and stores the application context in a static field. It then starts the default Firebase app
 * and a second, named Firebase app built from a bundled properties file. Cloud Functions uses that
 * second app only when it could be built. After that it sets crash-report collection, initialises
 * the shared helper singletons and the error reporter, and registers a receiver for device-manager
 * broadcasts.
 */
package com.velrivel.android.consumer;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Configuration;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.GeofenceHelperManager;
import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.helper.NotificationManager;
import com.velrivel.android.consumer.helper.OneSignalManager;
import com.velrivel.android.consumer.receivers.DeviceIntentReceiver;
import com.velrivel.android.consumer.utils.CloudFunctions;
import com.velrivel.android.consumer.utils.PropertiesReader;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Properties;

import okhttp3.OkHttpClient;

public class VelrivelApplication extends Application {

    /**
     * Shared client for the whole process; it is null until onCreate runs.
     */
    public static OkHttpClient httpClient;
    /**
     * Set in onCreate; getAppContext returns null before that.
     */
    private static Context mContext;
    /**
     * Name of the second Firebase app, so it can exist next to the default one.
     */
    public static String firestoreInstanceName = "firestore";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex must be installed here, before any code from the secondary dex files is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        httpClient = new OkHttpClient();

        // Grab app instance
        mContext = getApplicationContext();

        // Firebase
        FirebaseApp.initializeApp(this);
        // initFirestore reads getAppContext, so mContext has to be set first, as it is above.
        FirebaseApp firebaseApp = initFirestore();

        //Cloud Functions
        if (firebaseApp != null) {
            CloudFunctions.newInstance(firebaseApp);
        }

        //Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(AppProperties.crashlyticsIsEnabled(this));

        // Init language app
        LocaleHelper.init();

        // Init notification
        NotificationManager.shared.init(this);

        // Init onesignal
        OneSignalManager.shared.init(this);

        // Init Analytics
        AnalyticsManager.shared.init(this);

        // Init Geofence
        GeofenceHelperManager.shared.init(this);

        // Init Logger
        Logger.shared.init(this);

        // Init Bugsnag
        initializeBugsnag();

        // Init Device Intent
        initializeDeviceIntent();

    }

    /**
     * Builds the named Firebase app only when all four firestore_* keys are in the properties;
     * otherwise it returns null.
     */
    private FirebaseApp initFirestore() {
        FirebaseApp firebaseApp = null;

        PropertiesReader propertiesReader = new PropertiesReader(getAppContext());
        Properties properties = propertiesReader.getProperties("foodtown.properties");

        if (properties.containsKey("firestore_project_id") && properties.containsKey("firestore_app_id")
                && properties.containsKey("firestore_api_key") && properties.containsKey("firestore_storage_bucket")) {
            FirebaseOptions firestoreOptions = new FirebaseOptions.Builder()
                    .setProjectId(properties.getProperty("firestore_project_id"))
                    .setApplicationId(properties.getProperty("firestore_app_id"))
                    .setApiKey(properties.getProperty("firestore_api_key"))
                    .setStorageBucket(properties.getProperty("firestore_storage_bucket"))
                    .build();

            firebaseApp = FirebaseApp.initializeApp(this, firestoreOptions, firestoreInstanceName);
        }

        return firebaseApp;
    }

    private void initializeBugsnag() {
        Configuration config = new Configuration(getResources().getString(R.string.BUGSNAG_KEY));
        // DeadSystemException errors are not reported; the platform throws them when the system
        // server is dying.
        config.setIgnoreClasses(new String[] { "android.os.DeadSystemException" });

        Bugsnag.init(this, config);
    }

    private void initializeDeviceIntent() {
        DeviceIntentReceiver deviceIntentReceiver = new DeviceIntentReceiver();
        // Listens for four device-manager actions: cradled, uncradled, locked and unlocked.
        IntentFilter ncrIntentInterestFilter = new IntentFilter(
                "com.ncrcorporation.devicemanager.UNCRADLED");
        ncrIntentInterestFilter.addAction("com.ncrcorporation.devicemanager.CRADLED");
        ncrIntentInterestFilter.addAction("com.ncrcorporation.devicemanager.UNLOCKED");
        ncrIntentInterestFilter.addAction("com.ncrcorporation.devicemanager.LOCKED");
        // Registered on the application, so the receiver stays active for the life of the process.
        registerReceiver(deviceIntentReceiver, ncrIntentInterestFilter);
    }

    public static Context getAppContext() {
        return mContext;
    }
}
