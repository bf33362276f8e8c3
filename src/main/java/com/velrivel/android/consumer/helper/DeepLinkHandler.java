package com.velrivel.android.consumer.helper;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * The app's deep links: velrivel://TYPE[/...] where TYPE names a part of the main screen
 * ("lists", "scan_go", "past_buys"), and http(s) addresses, which open in the in-app browser
 * ("web").
 */
public class DeepLinkHandler {

    public static final String SCHEME = "velrivel";
    public static final String TYPE_WEB = "web";
    public static final List<String> APP_TYPES = Arrays.asList("lists", "scan_go", "past_buys");

    /** The link's type name; null when the link is not one the app opens. */
    public static String uriTypeName(String uri) {
        if (DataHelper.isNullOrEmpty(uri)) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if (SCHEME.equalsIgnoreCase(scheme)) {
            String host = parsed.getHost();
            return host != null && APP_TYPES.contains(host) ? host : null;
        }
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !DataHelper.isNullOrEmpty(parsed.getHost())) {
            return TYPE_WEB;
        }
        return null;
    }

    /** True when text is the Scan &amp; Go code of that store: velrivel://scan_go/STORE_ID. */
    public static boolean uriIsScanGo(String text, String storeId) {
        String scanned = scanGoStoreId(text);
        return scanned != null && scanned.equals(storeId);
    }

    /** The store id a Scan &amp; Go code (velrivel://scan_go/STORE_ID) names; null for any other text. */
    public static String scanGoStoreId(String text) {
        if (!"scan_go".equals(uriTypeName(text))) {
            return null;
        }
        List<String> segments = Uri.parse(text.trim()).getPathSegments();
        return segments.isEmpty() || DataHelper.isNullOrEmpty(segments.get(0)) ? null : segments.get(0);
    }
}
