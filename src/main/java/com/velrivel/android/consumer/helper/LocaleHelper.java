package com.velrivel.android.consumer.helper;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * App language set-up.
 */
public class LocaleHelper {

    /** Makes the device's first locale the default one. */
    public static void init() {
        Locale deviceLocale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        if (deviceLocale != null) {
            Locale.setDefault(deviceLocale);
        }
    }
}
