/*
 * Keeps the app's color palette in mutable static ints with built-in defaults, and
 * updateApplicationColors overwrites them from the "colors" object of a store configuration's
 * JSON. The other helpers read these fields when they are called to build ColorStateLists, shape
 * and state-list drawables, rounded count backgrounds and badge layers, so they only show
 * configured colors if the configuration was applied first. Because the state is static, every
 * caller sees a change at once. A key missing from a later configuration leaves the value from an
 * earlier one in place. The class also picks the splash style and dismisses a progress HUD.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Holds no instance state; only the splash-theme methods need an instance, and every other member
 * is static.
 */
public class Theme {

    /**
     * These defaults apply until updateApplicationColors or a setter replaces them, and since they
     * are public, static and non-final, any class can also assign them directly.
     */
    public static int primaryColor = Color.parseColor("#19B473"); //color-primary
    public static int primaryDarkColor = Color.parseColor("#4A4A4A"); //color-primary-dark
    /**
     * updateApplicationColors never writes this field and it has no setter, so it keeps this value
     * even when the configuration changes primaryColor.
     */
    public static int velrivelPrimaryColor = Color.parseColor("#19B473");

    public static int secondaryColor = Color.parseColor("#F99F24"); //color-secondary
    public static int secondaryDarkColor = Color.parseColor("#f16223"); //color-secondary-dark

    public static int tertiaryColor = Color.parseColor("#E53830"); //color-tertiary
    public static int quaternaryColor = Color.parseColor("#f7f7f7"); //color-quaternary

    public static int successColor = Color.parseColor("#E1EECD"); //color-success
    public static int dangerColor = Color.parseColor("#F4D3C8"); //color-danger
    public static int warningColor = Color.parseColor("#FFBF60"); //color-warning

    public static int favoriteColor = Color.parseColor("#FCCA18"); //color-favorite
    public static int saleColor = Color.parseColor("#E53830"); //color-sale

    public static int navBarColor = Color.parseColor("#19B473"); //mobile-color-nav-bar

    public static int checkoutBannerBg = Color.parseColor("#19B473"); //checkout-banner-bg
    public static int checkoutBannerTitle = Color.parseColor("#FFFFFF"); //checkout-banner-title
    public static int checkoutBannerLink = Color.parseColor("#FFFFFF"); //checkout-banner-link
    public static int checkoutBannerBtnBg = Color.parseColor("#F99F24"); //checkout-banner-btn-bg

    /**
     * No configuration key reaches the gray, white and disabled colors; only their setters or
     * direct assignment change them.
     */
    public static int grayDarkerColor = Color.parseColor("#404041");
    public static int grayDarkColor = Color.parseColor("#58595B");
    public static int grayColor = Color.parseColor("#99999A");
    public static int grayLightColor = Color.parseColor("#cccccc");
    public static int grayLighterColor = Color.parseColor("#ecedee");
    public static int grayLightestColor = Color.parseColor("#f7f7f7");

    public static int whiteColor = Color.parseColor("#FFFFFF");
    public static int disabledColor = Color.parseColor("#EEEEEE");

    /**
     * These scan-and-go colors are private, so other classes reach them only through the getters
     * and setters further down.
     */
    private static int scanGoPrimaryColor = Color.parseColor("#19B473"); // primary of scan & go
    private static int scanGoSplashColor = Color.parseColor("#FFFFFF"); // background of the splash
    private static int scanGoOkColor = Color.parseColor("#19B473"); // okColor of scan & go

    /**
     * Not read from the configuration; only its setter changes it.
     */
    private static int circularProgressIndicatorGreen = Color.parseColor("#388e3c");

    public Theme(){ }

    /**
     * isDefaultTheme returns false, so this applies the white-label splash style on every call.
     * Context.setTheme affects only views inflated after it, so it has to run before the layout is
     * set.
     */
    public void setSplashTheme(Context context){
        context.setTheme(isDefaultTheme() ? R.style.SplashScreenThemeDefault_NoActionBar
                : R.style.SplashScreenThemeWhiteLabel_NoActionBar);
    }

    /**
     * hasSplashLogo plays no part in the choice: this overload applies the default splash style in
     * every case, which is the opposite branch from the one-argument version.
     */
    public void setSplashTheme(Context context, boolean hasSplashLogo){
        context.setTheme(R.style.SplashScreenThemeDefault_NoActionBar);
    }

    private boolean isDefaultTheme() {
        return false;
    }

    /**
     * Works through each palette entry in turn: check whether its key exists, strip the "
     * !default" suffix from the string, parse it with Color.parseColor and store it through the
     * matching setter.
     */
    public static void updateApplicationColors (Configuration configuration)
    {
        // This call comes before the null check below, so it receives the configuration even when
        // that is null.
        ThemeKt.updateApplicationColorsKt(configuration);
        // A null configuration, or one without JSON, leaves every field in this class unchanged.
        if (configuration != null && configuration.getJson() != null) {

            JsonObject jsonResponse = configuration.getJson();

            // If there is no colors object, none of the assignments below runs and the current
            // palette stays.
            if (jsonResponse.has("colors")) {
                if (jsonResponse.getAsJsonObject("colors") != null) {

                    // Each entry prefers the mobile- key and falls back to the shared key. When
                    // neither key is present the field keeps its previous value: the default
                    // above, or a color from an earlier call.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-primary")) {
                        // For example, "#19B473 !default" becomes "#19B473" once the suffix is
                        // removed, and parseColor turns that into an opaque ARGB int. A string
                        // parseColor cannot read throws IllegalArgumentException, which nothing
                        // here catches, so fields set before it keep their new values and the
                        // remaining ones are skipped.
                        Theme.setPrimaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-primary").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")){
                        Theme.setPrimaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    // The fallback is color-primary, not the mobile primary key. So when
                    // mobile-color-primary is set but mobile-color-nav-bar is not, the nav bar
                    // takes color-primary while primaryColor takes the mobile value.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-nav-bar")) {
                        Theme.setNavBarColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-nav-bar").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")){
                        Theme.setNavBarColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    // The dark primary, secondary, tertiary, quaternary, favorite and sale entries
                    // follow the same pattern: the mobile- key first, then the matching shared
                    // key, with no link to color-primary.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-primary-dark")) {
                        Theme.setPrimaryDarkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-primary-dark").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary-dark")){
                        Theme.setPrimaryDarkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary-dark").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-secondary")) {
                        Theme.setSecondaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-secondary").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-secondary")){
                        Theme.setSecondaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-secondary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-secondary-dark")) {
                        Theme.setSecondaryDarkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-secondary-dark").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-secondary-dark")){
                        Theme.setSecondaryDarkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-secondary-dark").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-tertiary")) {
                        Theme.setTertiaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-tertiary").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-tertiary")){
                        Theme.setTertiaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-tertiary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-quaternary")) {
                        Theme.setQuaternaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-quaternary").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-quaternary")){
                        Theme.setQuaternaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-quaternary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-favorite")) {
                        Theme.setFavoriteColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-favorite").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-favorite")){
                        Theme.setFavoriteColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-favorite").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-sale")) {
                        Theme.setSaleColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-sale").getAsString().replace(" !default","")));
                    }else if (jsonResponse.getAsJsonObject("colors").has("color-sale")) {
                        Theme.setSaleColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-sale").getAsString().replace(" !default","")));
                    }

                    // With no dedicated scan-and-go key, the scan-and-go primary follows
                    // color-primary, never the mobile primary key.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-scango-primary")) {
                        Theme.setScanGoPrimaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-scango-primary").getAsString().replace(" !default","")));
                    }else if (jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setScanGoPrimaryColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    // This entry has no fallback key, so without mobile-color-scango-splash the
                    // splash color stays at its current value.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-scango-splash")) {
                        Theme.setScanGoSplashColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-scango-splash").getAsString().replace(" !default","")));
                    }

                    // Falls back to color-primary, just as the scan-and-go primary does.
                    if (jsonResponse.getAsJsonObject("colors").has("mobile-color-scango-ok")) {
                        Theme.setScanGoOkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("mobile-color-scango-ok").getAsString().replace(" !default","")));
                    }else if (jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setScanGoOkColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }


                    // Success, danger and warning are read only from their shared keys; no mobile-
                    // variant is looked up.
                    if (jsonResponse.getAsJsonObject("colors").has("color-success")) {
                        Theme.setSuccessColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-success").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("color-danger")) {
                        Theme.setDangerColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-danger").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("color-warning")) {
                        Theme.setWarningColor(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-warning").getAsString().replace(" !default","")));
                    }

                    // The four checkout-banner entries have no mobile- variant and all fall back
                    // to color-primary. With only color-primary given, the title and link end up
                    // the same color as the banner background, replacing their white defaults.
                    if (jsonResponse.getAsJsonObject("colors").has("checkout-banner-bg")) {
                        Theme.setCheckoutBannerBg(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("checkout-banner-bg").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setCheckoutBannerBg(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("checkout-banner-title")) {
                        Theme.setCheckoutBannerTitle(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("checkout-banner-title").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setCheckoutBannerTitle(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("checkout-banner-link")) {
                        Theme.setCheckoutBannerLink(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("checkout-banner-link").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setCheckoutBannerLink(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }

                    if (jsonResponse.getAsJsonObject("colors").has("checkout-banner-btn-bg")) {
                        Theme.setCheckoutBannerBtnBg(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("checkout-banner-btn-bg").getAsString().replace(" !default","")));
                    }else if(jsonResponse.getAsJsonObject("colors").has("color-primary")) {
                        Theme.setCheckoutBannerBtnBg(Color.parseColor(jsonResponse.getAsJsonObject("colors").getAsJsonPrimitive("color-primary").getAsString().replace(" !default","")));
                    }
                }
            }
        }
    }

    /**
     *
     * @param color an array of color ints, for the checked and the unchecked state
     * @return the colorstate list to be set to a navigation item.
     */
    public static ColorStateList navItemTextColor(int[] color){

        // The rows of this array pair by index with the entries of color: row 0 matches a checked
        // item and row 1 an unchecked one.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        // color needs at least two entries, with color[0] used when checked and color[1]
        // otherwise. For example, {primaryColor, grayColor} shows the checked item in primary.
        return new ColorStateList(states, color);
    }


    /**
     * Builds the same checked/unchecked mapping as navItemTextColor, so the order of the array
     * follows the same rule.
     */
    public static ColorStateList navItemIconTintColor(int[]color){

        // Setting the tint list for the icons of the navigation items
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        return new ColorStateList(states, color);
    }

    /**
     * Puts a BadgeDrawable carrying count into the layer with id ic_badge of icon. The
     * LayerDrawable must already define that layer id, because setDrawableByLayerId only replaces
     * an existing layer.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;

        // With no icon or no context there is nothing to draw into and nothing to build a badge
        // from, so the call does nothing.
        if (icon == null || context == null) return;
        // Reuse drawable if possible
        if (icon != null && icon.findDrawableByLayerId(R.id.ic_badge) != null && icon.findDrawableByLayerId(R.id.ic_badge) instanceof BadgeDrawable) {
            badge = (BadgeDrawable) icon.findDrawableByLayerId(R.id.ic_badge);
        } else {
            badge = new BadgeDrawable(context);
        }
        // The count is set before the layer is swapped in, so the icon never shows a badge without
        // its count.
        badge.setCount(count);
        // mutate stops changes to this icon from spreading to other drawables loaded from the same
        // resource, which share constant state.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Reads the count from the view's own text and applies the same thresholds as the numeric
     * overloads below.
     */
    public static void setRoundBackgroundForText(TextView textView){
        try {
            double number = 0;

            // A null view or empty text leaves number at 0, which matches neither branch, so the
            // background stays as it is.
            if(textView != null && !textView.getText().toString().isEmpty()){
                number = Double.parseDouble(textView.getText().toString());
            }

            // Any value above 9 gets the large shape. For example, "12" and "9.5" both take this
            // branch, "3" takes the small one, and "0" or "-2" change nothing.
            if(number > 9){
                textView.setBackgroundResource(R.drawable.tv_rounded_background_large);

                // The cast needs the resource to inflate as a GradientDrawable. setColor then
                // replaces the resource's fill with the current secondaryColor.
                GradientDrawable drawable = (GradientDrawable)textView.getBackground();
                drawable.setColor(secondaryColor);
            }else if(number > 0 && number < 10 ) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background);

                GradientDrawable drawable = (GradientDrawable)textView.getBackground();
                drawable.setColor(secondaryColor);
            }
        }catch(NumberFormatException e){
            Log.w("com.velrivel.android", "invalid double");
        }
    }

    /**
     * Same thresholds as the text overload, but the count is passed in, so no parsing takes place
     * and a value of 0 or below leaves the background unchanged.
     */
    public static void setRoundBackgroundForText(TextView textView, double number){
        try {
            if(number > 9){
                textView.setBackgroundResource(R.drawable.tv_rounded_background_large);

                GradientDrawable drawable = (GradientDrawable)textView.getBackground();
                drawable.setColor(secondaryColor);
            }else if(number > 0 && number < 10 ) {
                textView.setBackgroundResource(R.drawable.tv_rounded_background);

                GradientDrawable drawable = (GradientDrawable)textView.getBackground();
                drawable.setColor(secondaryColor);
            }
        }catch(NumberFormatException e){
            Log.w("com.velrivel.android", "invalid double");
        }
    }

    /**
     * Applies the same count thresholds and secondaryColor fill to a LinearLayout, for a badge
     * built from a layout rather than a single TextView.
     */
    public static void setRoundBackgroundForText(LinearLayout linearLayout, double number){
        try {
            if(number > 9){
                linearLayout.setBackgroundResource(R.drawable.tv_rounded_background_large);

                GradientDrawable drawable = (GradientDrawable)linearLayout.getBackground();
                drawable.setColor(secondaryColor);
            }else if(number > 0 && number < 10 ) {
                linearLayout.setBackgroundResource(R.drawable.tv_rounded_background);

                GradientDrawable drawable = (GradientDrawable)linearLayout.getBackground();
                drawable.setColor(secondaryColor);
            }
        }catch(NumberFormatException e){
            Log.w("com.velrivel.android", "invalid double");
        }
    }



    /**
     * The accessors below read and write the shared static fields directly. Each setter only
     * assigns its field, without checking the value.
     */
    public static int getPrimaryColor() {
        return primaryColor;
    }

    public static void setPrimaryColor(int primaryColor) {
        Theme.primaryColor = primaryColor;
    }

    public static int getPrimaryDarkColor() {
        return primaryDarkColor;
    }

    public static void setPrimaryDarkColor(int primaryDarkColor) {
        Theme.primaryDarkColor = primaryDarkColor;
    }

    public static int getDisabledColor() {
        return disabledColor;
    }

    public static void setDisabledColor(int disabledColor) {
        Theme.disabledColor = disabledColor;
    }

    public static int getFavoriteColor() {
        return favoriteColor;
    }

    public static void setFavoriteColor(int favoriteColor) {
        Theme.favoriteColor = favoriteColor;
    }

    public static int getSaleColor() {
        return saleColor;
    }
    public static void setSaleColor(int saleColor) {
        Theme.saleColor = saleColor;
    }

    public static int getNavBarColor() {
        return navBarColor;
    }
    public static void setNavBarColor(int navBarColor) {
        Theme.navBarColor = navBarColor;
    }

    public static int getCheckoutBannerBg() {
        return checkoutBannerBg;
    }

    public static void setCheckoutBannerBg(int checkoutBannerBg) {
        Theme.checkoutBannerBg = checkoutBannerBg;
    }

    public static int getCheckoutBannerTitle() {
        return checkoutBannerTitle;
    }

    public static void setCheckoutBannerTitle(int checkoutBannerTitle) {
        Theme.checkoutBannerTitle = checkoutBannerTitle;
    }

    public static int getCheckoutBannerLink() {
        return checkoutBannerLink;
    }

    public static void setCheckoutBannerLink(int checkoutBannerLink) {
        Theme.checkoutBannerLink = checkoutBannerLink;
    }

    public static int getCheckoutBannerBtnBg() {
        return checkoutBannerBtnBg;
    }

    public static void setCheckoutBannerBtnBg(int checkoutBannerBtnBg) {
        Theme.checkoutBannerBtnBg = checkoutBannerBtnBg;
    }

    public static int getScanGoPrimaryColor() {
        return scanGoPrimaryColor;
    }
    public static void setScanGoPrimaryColor(int scanGoPrimaryColor) {
        Theme.scanGoPrimaryColor = scanGoPrimaryColor;
    }

    public static int getScanGoSplashColor() {
        return scanGoSplashColor;
    }

    public static void setScanGoSplashColor(int scanGoSplashColor) {
        Theme.scanGoSplashColor = scanGoSplashColor;
    }

    public static int getScanGoOkColor() {
        return scanGoOkColor;
    }

    public static void setScanGoOkColor(int scanGoOkColor) {
        Theme.scanGoOkColor = scanGoOkColor;
    }

    public static int getGrayDarkerColor() {
        return grayDarkerColor;
    }

    public static void setGrayDarkerColor(int grayDarkerColor) {
        Theme.grayDarkerColor = grayDarkerColor;
    }

    public static int getGrayDarkColor() {
        return grayDarkColor;
    }

    public static void setGrayDarkColor(int grayDarkColor) {
        Theme.grayDarkColor = grayDarkColor;
    }

    public static int getGrayColor() {
        return grayColor;
    }

    public static void setGrayColor(int grayColor) {
        Theme.grayColor = grayColor;
    }

    public static int getGrayLightColor() {
        return grayLightColor;
    }

    public static void setGrayLightColor(int grayLightColor) {
        Theme.grayLightColor = grayLightColor;
    }

    public static int getGrayLighterColor() {
        return grayLighterColor;
    }

    public static void setGrayLighterColor(int grayLighterColor) {
        Theme.grayLighterColor = grayLighterColor;
    }

    public static int getGrayLightestColor() {
        return grayLightestColor;
    }

    public static void setGrayLightestColor(int grayLightestColor) {
        Theme.grayLightestColor = grayLightestColor;
    }

    public static int getWhiteColor() {
        return whiteColor;
    }

    public static void setWhiteColor(int whiteColor) {
        Theme.whiteColor = whiteColor;
    }

    public static int getSecondaryColor() {
        return secondaryColor;
    }

    public static void setSecondaryColor(int secondaryColor) {
        Theme.secondaryColor = secondaryColor;
    }

    public static int getSecondaryDarkColor() {
        return secondaryDarkColor;
    }

    public static void setSecondaryDarkColor(int secondaryDarkColor) {
        Theme.secondaryDarkColor = secondaryDarkColor;
    }

    public static int getTertiaryColor() {
        return tertiaryColor;
    }

    public static void setTertiaryColor(int tertiaryColor) {
        Theme.tertiaryColor = tertiaryColor;
    }

    public static int getQuaternaryColor() {
        return quaternaryColor;
    }

    public static void setQuaternaryColor(int quaternaryColor) {
        Theme.quaternaryColor = quaternaryColor;
    }

    public static int getSuccessColor() {
        return successColor;
    }

    public static void setSuccessColor(int successColor) {
        Theme.successColor = successColor;
    }

    public static int getDangerColor() {
        return dangerColor;
    }

    public static void setDangerColor(int dangerColor) {
        Theme.dangerColor = dangerColor;
    }

    public static int getWarningColor() {
        return warningColor;
    }

    public static void setWarningColor(int warningColor) {
        Theme.warningColor = warningColor;
    }

    public static int getCircularProgressIndicatorGreen() {
        return circularProgressIndicatorGreen;
    }

    public static void setCircularProgressIndicatorGreen(int circularProgressIndicatorGreen) {
        Theme.circularProgressIndicatorGreen = circularProgressIndicatorGreen;
    }

    /**
     * creates a shape drawable that can be used for other widgets. the returned shape is a Drawable.
     *
     * @param backgroundColor the color int of the background of the returned Drawable.
     * @param strokeColor the color int of the stroke in the drawable.
     * @return a rectangular drawable with the given fill and stroke
     */
    public static Drawable customShape(int backgroundColor, int strokeColor) {

        //the drawable that shall be returned.
        GradientDrawable gd = new GradientDrawable();
        // A RECTANGLE is used so that the corner radii and stroke below shape a box.
        gd.setShape(GradientDrawable.RECTANGLE);
        // The eight values are the x and y radius of each of the four corners, so all zeros gives
        // square corners.
        gd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
        gd.setColor(backgroundColor);
        // The stroke width is 2 pixels, drawn in strokeColor around the fill.
        gd.setStroke(2, strokeColor);

        return gd;
    }

    /**
     * For setting the selector of items like buttons and radio buttons.
     *
     * @param view the view whose background is set to the selector
     */
    public static void customSelector (View view) {
        //state list drawable object.
        StateListDrawable stateListDrawable = new StateListDrawable();

        // The color ints are copied when this runs, so a later change to primaryColor does not
        // alter a selector that already exists. A checked view is filled and outlined in primary.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, customShape(primaryColor, primaryColor));
        // An unchecked view gets a white fill with a black outline, so it stays visible on a white
        // screen.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, customShape(whiteColor, Color.BLACK));

        // Replaces any existing background, including a ripple or padding set by the view's
        // drawable.
        view.setBackground(stateListDrawable);
    }

    /**
     * Black text when unchecked and white when checked, which contrasts with the selector fills
     * built by customSelector.
     */
    public static ColorStateList txtColor() {

        // checked state
        int[][] states = new int[][] {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // colors pair by index with states: index 0 for unchecked and index 1 for checked. The two
        // specs exclude each other, so their order does not change which color is picked.
        int[] colors = new int[] {Color.BLACK, whiteColor};

        return new ColorStateList(states, colors);
    }

    public static ColorStateList radioTextColor() {

        // checked state
        int[][] states = new int[][] {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        // Unchecked radio text uses the dark gray and checked text uses the current primary, read
        // when this method is called.
        int[] colors = new int[] {grayDarkColor, primaryColor};

        return new ColorStateList(states, colors);


    }

    /**
     * The null check lets callers dismiss a HUD that was never created.
     */
    public static void hudDismiss(KProgressHUD hud){
        if(hud != null){
            hud.dismiss();
        }
    }

}
