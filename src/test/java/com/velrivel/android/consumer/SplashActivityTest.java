/*
 * Starts the splash screen against a fresh StubServer and checks where it routes and what it
 * stores. The cases are a first launch, a known or forgotten token, a missing default
 * configuration, store theme colours, a chosen store and a lost network, plus the error code given
 * to an HTTP error. Server data is edited before launch because the splash reads it while
 * starting. launch() builds the splash and polls until it starts the next activity, then returns
 * that intent so a test can build the next screen from it.
 */
package com.velrivel.android.consumer;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * The splash works on background threads; waitUntil polls with peek, which leaves the intent
     * queued, and get then removes it, so launch can be called again in the same test.
     */
    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheColourAndLogoLayoutWhenNoBackgroundImageIsSet() {
        // Checked right after setup with no server wait: without a background image the
        // colour-and-logo layout shows and the default and background-image views stay hidden.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.velrivel_default).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.velrivel_custom).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.velrivel_custom_background).getVisibility());
    }

    @Test
    public void firstLaunchOpensAGuestSessionAndTheAuthenticationScreen() {
        Intent next = launch();
        assertEquals(AuthenticationScreenActivity.class.getName(), next.getComponent().getClassName());
        String token = Preferences.getToken(app);
        // The token the splash saved must appear in the server's sessions, showing the guest
        // session was created there.
        assertTrue(server.server.state().with(d -> d.getAsJsonArray("sessions").toString().contains(token)));
    }

    @Test
    public void aSignedInSessionLoadsTheUserAndOpensTheMainScreen() {
        // A token the server knows makes the splash load the user, store it in preferences and
        // open the main screen.
        Preferences.setToken(app, "signed-in-token");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ada@example.com", Preferences.getUserMeSessions(app).getEmail());
    }

    @Test
    public void aTokenTheServerNoLongerHoldsGetsANewSession() {
        // An unknown token is replaced by a new, non-empty one and the user lands on the
        // authentication screen.
        Preferences.setToken(app, "forgotten-token");
        Intent next = launch();
        assertEquals(AuthenticationScreenActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals("forgotten-token", Preferences.getToken(app));
        assertNotEquals("", Preferences.getToken(app));
    }

    @Test
    public void anUnknownAssetKeyOpensTheStoreSelector() {
        // Removing the default configuration entry before launch sends the splash to the store
        // selector.
        server.server.state().with(d -> d.getAsJsonObject("configurations").remove("velrivel"));
        Intent next = launch();
        assertEquals(StoreSelectorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theUiThemeOfTheStoreReachesTheViewAndComposeColours() {
        server.server.state().with(d -> {
            // ui_configuration_request makes the splash fetch a UI theme; its primary colour must
            // reach both Theme and ComposeColours once the main screen is built from the splash's
            // intent.
            d.getAsJsonObject("configurations").getAsJsonObject("velrivel").addProperty("ui_configuration_request", true);
            return null;
        });
        Preferences.setToken(app, "signed-in-token");
        Intent next = launch();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(Color.parseColor("#112233"), Theme.getPrimaryColor());
        assertEquals(Color.parseColor("#112233"), ComposeColours.primaryArgb());
    }

    @Test
    public void theUiThemeShowsOnTheFirstLaunch() {
        server.server.state().with(d -> {
            d.getAsJsonObject("configurations").getAsJsonObject("velrivel").addProperty("ui_configuration_request", true);
            // Changing the second service provider's primary colour and following the guest path
            // shows the fetched theme already on the main toolbar of a first launch.
            d.getAsJsonArray("service_provider_configurations").get(1).getAsJsonObject()
                    .getAsJsonObject("config").getAsJsonObject("colors").addProperty("color-primary", "#123456");
            return null;
        });
        AuthenticationScreenActivity auth = Robolectric.buildActivity(AuthenticationScreenActivity.class, launch()).setup().get();
        MainActivityTest.tap(auth, R.id.btn_guest);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
    }

    @Test
    public void theStoreChosenInTheSelectorIsInEffectOnTheFirstLaunchAndKept() throws Exception {
        // Adds store_selector=true to the properties the activities read before anything is
        // launched.
        withStoreSelector(app.getAssets());
        // Without a configuration of the default asset key the chosen store's own one is used.
        server.server.state().with(d -> d.getAsJsonObject("configurations").remove("velrivel"));
        StoreSelectorActivity selector = Robolectric.buildActivity(StoreSelectorActivity.class, launch()).setup().get();
        ListView subApps = selector.findViewById(R.id.sub_apps);
        ServerRule.waitUntil(() -> subApps.getAdapter() != null);
        // Picking the first store restarts the splash; the next launch reaches authentication with
        // the chosen store's configuration stored, and a second launch does the same, so the
        // choice is kept.
        subApps.performItemClick(null, 0, 0);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AuthenticationScreenActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("Velrivel Themed", Preferences.getStoreConfiguration(app).getJson().get("name").getAsString());
        assertEquals(AuthenticationScreenActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Lays the app's properties with store_selector=true over the app's assets (the activities share them). */
    @SuppressWarnings("deprecation")
    private static void withStoreSelector(AssetManager assets) throws Exception {
        // The zip mirrors an APK's layout, with the file under assets/, so the AssetManager can
        // take it as an extra asset path.
        File apk = File.createTempFile("assets", ".apk");
        apk.deleteOnExit();
        try (InputStream in = assets.open("foodtown.properties");
             ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/foodtown.properties"));
            zip.write(in.readAllBytes());
            // The leading newline keeps the added key off the last line of the copied file if that
            // line has no line break.
            zip.write("\nstore_selector=true\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // addAssetPath is called through reflection on the same AssetManager the activities use.
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
    }

    @Test
    public void withoutCheckoutBannerColoursTheBannerTakesThePrimaryAndScanGoKeepsItsOwn() {
        server.server.state().with(d -> {
            // Only primary and scan & go colours are given, with no checkout banner colours.
            JsonObject colors = new JsonObject();
            colors.addProperty("color-primary", "#112233");
            colors.addProperty("mobile-color-scango-primary", "#AA0000");
            d.getAsJsonObject("configurations").getAsJsonObject("velrivel").add("colors", colors);
            return null;
        });
        launch();
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Onboarding uses the scan & go colour, while every banner colour falls back to the
        // primary.
        assertEquals(Color.parseColor("#AA0000"), ((ColorDrawable) onBoarding.findViewById(R.id.on_boarding).getBackground()).getColor());
        int primary = Color.parseColor("#112233");
        assertEquals(primary, Theme.getCheckoutBannerBg());
        assertEquals(primary, Theme.getCheckoutBannerTitle());
        assertEquals(primary, Theme.getCheckoutBannerLink());
        assertEquals(primary, Theme.getCheckoutBannerBtnBg());
    }

    @Test
    public void withoutANetworkTheNoConnectionDialogShows() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash show a dialog with a message instead of calling
        // the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ServerRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(android.R.id.message));
    }

    @Test
    public void anHttpErrorWithAnHtmlBodyKeepsItsOwnCode() {
        // A 502 with an HTML body maps to the generic http_exception code, since no error code can
        // be read from the body.
        HttpException error = new HttpException(Response.error(502,
                ResponseBody.create("<html>Bad Gateway</html>", MediaType.get("text/html"))));
        ResponseError responseError = AlertDialogs.throwableToResponseError(error);
        assertEquals("http_exception", responseError.getErrorCode());
    }
}
