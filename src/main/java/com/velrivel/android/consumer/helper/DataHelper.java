package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens.
 */
public class DataHelper {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Saves the configuration's api.app_key, when it has one, as the app key Config.appKey(API)
     * returns. Without that key nothing changes.
     */
    public static void setApiFromConfig(Context context, Configuration configuration) {
        JsonObject json = configuration == null ? null : configuration.getJson();
        if (json == null || !json.has("api") || !json.get("api").isJsonObject()) {
            return;
        }
        JsonElement appKey = json.getAsJsonObject("api").get("app_key");
        if (appKey != null && appKey.isJsonPrimitive() && !isNullOrEmpty(appKey.getAsString())) {
            Preferences.setApiKey(context, appKey.getAsString());
        }
    }

    /** True on a Zebra (formerly Motorola) MC18 personal shopper device. */
    public static boolean isMC18() {
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.ROOT).startsWith("MC18");
    }

    /** True on a Zebra device, where the DataWedge scanner service is available. */
    public static boolean isEMDKAvailable() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("zebra");
    }

    /**
     * The string at path in the saved store configuration, e.g. ("mobileModules", "landing",
     * "pharmacyUrl"); null when no configuration is saved or the path holds no string.
     */
    public static String configurationString(Context context, String... path) {
        Configuration configuration = Preferences.getStoreConfiguration(context);
        JsonElement element = configuration == null ? null : configuration.getJson();
        for (String key : path) {
            element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
        }
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * Markdown (as the stores API writes descriptions, hours, phones and instructions) as styled
     * text: **bold**, *italic* and line breaks. HTML already in the text is kept. null gives
     * empty text.
     */
    public static Spanned markdownToHtml(String markdown) {
        if (markdown == null) {
            markdown = "";
        }
        StringBuilder html = new StringBuilder();
        String[] lines = markdown.replace("\r\n", "\n").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            html.append(lines[i].replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>")
                    .replaceAll("(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?![\\w*])", "<i>$1</i>"));
            if (i < lines.length - 1) {
                html.append("<br>");
            }
        }
        return Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    /** One quantity step of a product: the step when it is above 0, else one unit. */
    public static double productQuantityStep(Double quantityStep) {
        return quantityStep != null && quantityStep > 0 ? quantityStep : 1.0;
    }

    /**
     * Fetches the reward-history (festival_fuel_rewards) and store-card service provider
     * configurations for the user's store and saves them, where FuelRewardsHistory reads its title
     * and labels (Preferences.getRewardHistorySpc / getStoreCardSpc). Runs on the application
     * context, so it outlives the calling screen; a failed call keeps what was saved before.
     */
    public static void saveRewardConfigurations(Context context) {
        Context app = context.getApplicationContext();
        Store store = Preferences.getUserStore(app);
        String storeId = store == null ? null : store.getId();
        NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(app, "reward_history", "festival_fuel_rewards", null, storeId),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(app, "store_card", null, null, storeId),
                response -> {
                    Preferences.setRewardHistorySpc(app, response.object1);
                    Preferences.setStoreCardSpc(app, response.object2);
                }, throwable -> Logger.i("Reward configurations not saved: " + throwable));
    }

    /**
     * A server time ("yyyy-MM-dd HH:mm:ss") in outPattern, lower-cased like the app's slot times
     * ("h:mma" gives "11:00am"); the server text itself when it does not parse.
     */
    public static String serverDateToDisplay(String serverDate, String outPattern) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDate);
            return new SimpleDateFormat(outPattern, Locale.US).format(date).toLowerCase(Locale.US);
        } catch (ParseException | NullPointerException e) {
            return serverDate;
        }
    }

    /** The step as the start of a change message, e.g. "0.5 x " before "per lb"; "" for one unit. */
    public static String productQuantityStepForMsg(Double quantityStep) {
        double step = productQuantityStep(quantityStep);
        return step == 1.0 ? "" : new DecimalFormat("0.##").format(step) + " x ";
    }

    /**
     * Marks each product with its row in the list items: in the list, its quantity and item id;
     * products without a row are marked as not in the list. Favourites come with the products.
     */
    public static void updateProductsWithFavAndListItems(List<Product> products,
                                                         ShoppingListItems items) {
        if (products == null) {
            return;
        }
        for (Product product : products) {
            ShoppingListItem item = items == null ? null : items.findByProductId(product.getId());
            product.setIsInTheList(item != null);
            product.setCurrentlySelected(item != null);
            product.setQuantityInTheList(item != null ? item.getQuantity() : 0.0);
            product.setShoppingListItemId(item != null ? item.getId() : null);
        }
    }

    /** A server time such as "2024-03-01T09:30:00Z" as the date lists show, e.g. "Mar 1, 2024". */
    public static String formatDate(String serverTime) throws ParseException {
        if (serverTime == null) {
            throw new ParseException("No date", 0);
        }
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        server.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat shown = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        shown.setTimeZone(server.getTimeZone());
        return shown.format(server.parse(serverTime));
    }

    /** The id of the app's drawable (else mipmap) of that name; 0 when there is none. */
    public static int getLocalResourceId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /**
     * The stores of a list as a new mutable list, each marked current only when its id is
     * currentStoreId (null or "" marks none). The stores themselves are marked, so the list they
     * came from shows the same marks.
     */
    public static List<Store> setCurrentStore(
            Stores stores, String currentStoreId) {
        List<Store> list = new ArrayList<>();
        if (stores == null || stores.getItems() == null) {
            return list;
        }
        for (Store store : stores.getItems()) {
            store.setCurrent(!isNullOrEmpty(currentStoreId) && currentStoreId.equals(store.getId()));
            list.add(store);
        }
        return list;
    }

    /**
     * True when the store's user_authentication_type / guest_user configuration (its first item)
     * lets guests check out: config.guest_checkout_enabled. null or no item gives false.
     */
    public static boolean guestCheckoutEnabled(ServiceProviderConfigurations configurations) {
        if (configurations == null || configurations.getItems() == null || configurations.getItems().isEmpty()
                || configurations.getItems().get(0) == null) {
            return false;
        }
        JsonObject json = configurations.getItems().get(0).getJson();
        JsonElement config = json == null ? null : json.get("config");
        JsonElement enabled = config != null && config.isJsonObject() ? config.getAsJsonObject().get("guest_checkout_enabled") : null;
        return enabled != null && enabled.isJsonPrimitive() && enabled.getAsBoolean();
    }
}
