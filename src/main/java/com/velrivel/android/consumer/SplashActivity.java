/*
 * Runs the launch screen: it draws a splash chosen from app properties, then drives a chain of
 * network calls that loads the store configuration, obtains a session and routes the user onward.
 * setupView picks an asset key or sends the user to the store selector. getStoreConfiuration
 * fetches the configuration and, when asked, merges two UI responses into it before calling
 * startSession. startSession either creates a fresh session or resumes the one whose token is
 * stored, and on success both routes end in loginUser, which opens the main screen for a signed-in
 * user or the authentication screen otherwise. Each step overwrites the handle in
 * subscriptionCall, and onDestroy cancels whatever is still pending.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subapp.SubApp;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Objects;

import rx.Subscription;

public class SplashActivity extends BaseActivity {

    /**
     * Handle of the request now in flight in the launch chain; several steps unsubscribe the old
     * handle first, so a late response from an abandoned call cannot advance the chain.
     */
    private Subscription subscriptionCall;
    /**
     * Kept apart from subscriptionCall because createSession, run from this call's own callbacks,
     * unsubscribes subscriptionCall; onDestroy cancels both.
     */
    private Subscription subscriptionDeleteSession;
    // The configuration this launch built (merged with the UI configurations), kept by a new session.
    private Configuration builtStore;
    /**
     * Static, so it can be read without an instance; it is true from onStart until onStop.
     */
    static boolean active = false;
    /**
     * Starts empty rather than null, so the equals check in loginUser works when no fraud
     * prevention identifier is stored.
     */
    private String identifierForter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Theme theme = new Theme();
        theme.setSplashTheme(this);

        // Guest store and age-gate choices are dropped on every launch, before any request runs.
        Preferences.deleteValue(this, "velrivel.GUEST_STORE_ID");
        Preferences.deleteValue(this, "velrivel.GUEST_AGEGATE");
        // When the stored value is null the field keeps its empty default.
        if(Preferences.getFraudPreventionIdentifier(this) != null)
            identifierForter = Preferences.getFraudPreventionIdentifier(this);


        // A full-screen window is requested only for the image-background splash;
        // requestWindowFeature must run before setContentView, which is why this check comes
        // before the layout check below.
        if(AppProperties.splashBackground(this) != null && !AppProperties.splashBackground(this).isEmpty())
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //remove notification bar
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_splash);

        LinearLayout default_layout = findViewById(R.id.velrivel_default);
        LinearLayout custom_layout = findViewById(R.id.velrivel_custom);
        RelativeLayout custom_background_layout = findViewById(R.id.velrivel_custom_background);

        // From Android M the window draws the status bar in white; the colour-background branch
        // below may overwrite this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

        }

        // Only one layout stays visible: the image background when splashBackground names a
        // drawable, otherwise the custom layout; the default layout is hidden in both cases.
        if(AppProperties.splashBackground(this) != null && !AppProperties.splashBackground(this).isEmpty())
        {
            default_layout.setVisibility(View.GONE);
            custom_layout.setVisibility(View.GONE);

            custom_background_layout.setVisibility(View.VISIBLE);

            ImageView background = findViewById(R.id.background);
            // Resources are looked up by name at run time; getIdentifier returns 0 when no
            // drawable has that name, and a background resource of 0 leaves the view with no
            // background.
            int id_background = getResources().getIdentifier(AppProperties.splashBackground(this), "drawable", getPackageName());
            background.setBackgroundResource(id_background);

            ImageView background_logo = findViewById(R.id.background_logo);
            // Here splashLogo is looked up as a drawable, while the custom-layout branch looks the
            // same name up among mipmaps.
            int id_logo = getResources().getIdentifier(AppProperties.splashLogo(this), "drawable", getPackageName());
            background_logo.setBackgroundResource(id_logo);

        }else
            {
                default_layout.setVisibility(View.GONE);
                custom_background_layout.setVisibility(View.GONE);
                custom_layout.setVisibility(View.VISIBLE);

                // The colour string goes through Color.parseColor twice, once for the status bar
                // and once for the layout; parseColor throws IllegalArgumentException on a value
                // it cannot parse.
                if(AppProperties.splashColorBackground(this))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Window window = getWindow();

                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.parseColor(AppProperties.splashColorBackgroundValue(this)));

                    }

                    custom_layout.setBackgroundColor(Color.parseColor(AppProperties.splashColorBackgroundValue(this)));
                }

                // A configured logo swaps the bundled logo view for the custom one; with no name,
                // both views stay as the layout defines them.
                if(AppProperties.splashLogo(this) != null && !AppProperties.splashLogo(this).isEmpty())
                {
                    ImageView logo = findViewById(R.id.logo);
                    ImageView custom_logo = findViewById(R.id.custom_logo);
                    int id_custom = getResources().getIdentifier(AppProperties.splashLogo(this), "mipmap", getPackageName());
                    logo.setVisibility(View.GONE);
                    custom_logo.setVisibility(View.VISIBLE);
                    custom_logo.setImageResource(id_custom);

                }
            }

        //Force clear preferences for this app key / config app key combination
        if (Objects.equals(AppProperties.appKey(this, AppProperties.VelrivelURIType.API), "festival_foods_android") && Objects.equals(Config.appKey(this, AppProperties.VelrivelURIType.API), "test_fest")) {
            // This runs before setupView, so this combination starts with no saved sub-app or
            // token and goes to the store selector or to a new session.
            Preferences.clearPreferences(this);
        }

        //setup view
        setupView();

    }

    public void setupView(){
        // There are three outcomes: the saved sub-app's asset key, the store selector when a
        // selector is required but nothing is saved, or the app's own asset key when no selector
        // is used.
        if(AppProperties.storeSelectorRequired(this))
        {
            if(Preferences.getSelectedSubApp(this) != null)
                getStoreConfiuration(Preferences.getSelectedSubApp(this).getAssetKey());
            else
                getSubApps();
        }else
            getStoreConfiuration(AppProperties.assetKey(SplashActivity.this));
    }

    //Create new session
    public void createSession()
    {
        // This wipes every stored preference, including the old token. The chosen sub-app and the
        // configuration this launch built (with its app key) are kept, as the API environment
        // settings are; the configuration fetched again (of the asset key setupView used) only has
        // to arrive before the new session is requested.
        SubApp subApp = Preferences.getSelectedSubApp(this);
        // The sub-app is read before the wipe and written straight back, so the asset-key choice
        // below still sees it.
        Preferences.clearPreferences(this);
        Preferences.setSelectedSubApp(this, subApp);
        if(subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(
                VelrivelServiceStores.getConfiguration(this, AppProperties.storeSelectorRequired(this) && subApp != null ? subApp.getAssetKey() : AppProperties.assetKey(this)),
                (Configuration store) -> {
                    // The freshly fetched configuration only gates this step: a null result stops
                    // the chain with no message, and what gets saved is builtStore, the object
                    // startSession received.
                    if(store != null)
                    {
                        Preferences.setStoreConfiguration(this, builtStore);
                        DataHelper.setApiFromConfig(this, builtStore);
                        apiCreateSessionApiCall();
                    }
                }, (ResponseError responseError) -> {
                    // Errors without a code show nothing and leave the splash on screen.
                    if(responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()))
                        handleAlertDialog(responseError);
                });
    }

    /**
     * No unsubscribe comes first here, because the only caller is createSession's success
     * callback, after that call has delivered.
     */
    private void apiCreateSessionApiCall()
    {
        subscriptionCall = VelrivelService.service(
                VelrivelServiceSessions.apiCreateSession(this),
                (Session session) -> {
                    // The token is stored before loginUser, so later calls and the next launch's
                    // startSession can find it.
                    Preferences.setToken(this, session.getToken());
                    loginUser(session);
                }, this::handleAlertDialog);
    }

    //Get previous session
    public void getPreviousSession()
    {
        // Resumes with the stored token; startSession calls this only when that token is
        // non-empty.
        subscriptionCall = VelrivelService.service(
                VelrivelServiceSessions.getPreviousSession(this, Preferences.getToken(this)),
                (Session session) -> {
                    loginUser(session);
                }, (ResponseError responseError) -> {
                    // Only the two sign-in state codes lead to a fresh session; any other error,
                    // including a null error or one with no code, goes to the dialog.
                    if(responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && (responseError.getErrorCode().equals("sign_out_required") || responseError.getErrorCode().equals("sign_in_required")))
                    {
                        // The old session is destroyed while its token is still stored, and
                        // createSession follows whether that call succeeds or fails, so a rejected
                        // token ends in a new-session attempt either way.
                        subscriptionDeleteSession = VelrivelService.service(
                                VelrivelServiceSessions.destroySession(this, Preferences.getToken(this)),
                                session -> { createSession(); },
                                re -> { createSession(); });
                    }else
                    {
                        handleAlertDialog(responseError);
                    }
                });
    }


    //subapps
    public void getSubApps()
    {
        // finish is called before startActivity; both take effect, and the splash does not stay in
        // the back stack.
        Intent mainIntent = new Intent(SplashActivity.this, StoreSelectorActivity.class);
        finish();
        startActivity(mainIntent);

    }

    //Get App details
    public void getStoreConfiuration(String assetKey)
    {
        if(subscriptionCall != null) subscriptionCall.unsubscribe();
        // Because the success callback below reassigns subscriptionCall, onDestroy cancels the
        // pair of UI requests rather than the finished configuration call.
        subscriptionCall = VelrivelService.service(
                VelrivelServiceStores.getConfiguration(this, assetKey),
                (Configuration store) -> {
                    if(store.shouldMakeUiConfigRequest())
                    {
                        // Both parameter maps use the same app key; the UI-configuration request
                        // becomes object1 of the zipped response and the theme request becomes
                        // object2.
                        HashMap uiConfigurationParams = store.prepareUiConfigParams(this, Config.appKey(this, AppProperties.VelrivelURIType.API));
                        HashMap uiThemeParams = store.prepareUiThemeParams(this, Config.appKey(this, AppProperties.VelrivelURIType.API));

                        // In this branch the configuration is saved only once both UI responses
                        // arrive, and the session steps follow it with the same store object.
                        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, uiConfigurationParams),
                                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, uiThemeParams),
                                response -> {
                                    ServiceProviderConfigurations uiConfigurationContainer = response.object1;
                                    JsonObject uiConfig = new JsonObject();
                                    // Only the first item of each response is used; an empty list
                                    // leaves an empty JSON object, which has no config member and
                                    // so merges nothing.
                                    if(uiConfigurationContainer.getItems().size() > 0) {
                                        uiConfig = uiConfigurationContainer.getItems().get(0).getJson();
                                    }
                                    try {
                                        if (uiConfig != null && uiConfig.has("config") && uiConfig.getAsJsonObject("config") != null) {
                                            store.mergeUiConfiguration(uiConfig.getAsJsonObject("config"));
                                        }
                                    } catch (JsonParseException e) {
                                        // A malformed config is logged and skipped, so the theme
                                        // merge and the session still go ahead.
                                        e.printStackTrace();
                                    }

                                    ServiceProviderConfigurations uiThemeContainer = response.object2;
                                    JsonObject uiTheme = new JsonObject();
                                    if(uiThemeContainer.getItems().size() > 0) {
                                        uiTheme = uiThemeContainer.getItems().get(0).getJson();
                                    }
                                    try {
                                        if (uiTheme != null && uiTheme.has("config") && uiTheme.getAsJsonObject("config") != null) {
                                            store.mergeThemeConfiguration(uiTheme.getAsJsonObject("config"));
                                        }
                                    } catch (JsonParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Saved after both merges, so the stored configuration carries
                                    // the UI and theme data.
                                    Preferences.setStoreConfiguration(this, store);
                                    startSession(store);
                                }, ((Throwable throwable) -> {
                                    // If either request fails, the dialog is shown but the session
                                    // still starts with the configuration as fetched, which is
                                    // unmerged and not saved here; a new session would later save
                                    // it through builtStore.
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                                    startSession(store);
                                }));
                    } else {
                        // With no UI request needed, the configuration is saved as fetched.
                        Preferences.setStoreConfiguration(this, store);
                        startSession(store);
                    }
                }, (ResponseError responseError) -> {
                    if(responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()))
                    {
                        // An invalid app key forgets the saved sub-app and reopens the store
                        // selector, so the user picks again instead of seeing an error.
                        if(responseError.getErrorCode().equals("invalid_app_key"))
                        {
                            //If the app key is invalid
                            Preferences.deleteValue(this, "velrivel.SELECTED_SUBAPP");
                            Intent mainIntent = new Intent(SplashActivity.this, StoreSelectorActivity.class);
                            finish();
                            startActivity(mainIntent);
                        }else {
                            handleAlertDialog(responseError);
                        }
                    }else {
                    // A null error, or one without a code, still reaches the dialog here, unlike
                    // in createSession.
                    handleAlertDialog(responseError);
                    }
                });
    }


    private void startSession(Configuration store)
    {
        // Remembered for createSession, which clears preferences and then saves this same object
        // again.
        builtStore = store;
        // Applied before either session call, so both use the API settings of this configuration.
        DataHelper.setApiFromConfig(this, store);

        // Whether a token exists decides the path: after a first launch or a clearPreferences
        // there is no token, so a new session is created; otherwise the stored session is resumed.
        if(DataHelper.isNullOrEmpty(Preferences.getToken(SplashActivity.this)))
            createSession();
        else
            getPreviousSession();
    }

    //Initialize user
    public void loginUser(Session session)
    {
        // Reward configurations are saved for every session, whether or not the user is signed in.
        DataHelper.saveRewardConfigurations(this);
        // A signed-in session needs the user profile before the main screen opens; an error while
        // fetching it shows the dialog and leaves the splash up.
        if(session.getIsUserLoggedIn())
        {
            if(subscriptionCall != null) subscriptionCall.unsubscribe();


            subscriptionCall = VelrivelService.service(
                    VelrivelServiceUsers.userMe(this, session.getToken()),
                    (Me me) -> {
                        Preferences.setUserMeSessions(this, me);

                        //Set Bugsnag User
                        AnalyticsManager.shared.setBugsnagUser(me.getFirstName(), me.getLastName(), me.getEmail());
                        // The navigation event is sent only when the stored fraud prevention
                        // identifier equals the literal checked here.
                        if(identifierForter.equals("forter")) ForterEventManager.shared.ftrSDKNavigationTypeApp(this, me);
                        //Send user to the main screen
                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                        finish();
                        startActivity(mainIntent);

                    }, this::handleAlertDialog);

        }else
        {
            //Send user to the Authentication Screen
            Intent mainIntent = new Intent(SplashActivity.this, AuthenticationScreenActivity.class);
            finish();
            startActivity(mainIntent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here and cleared in onStop, so active follows visibility, not the whole lifetime of
        // the activity.
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;

    }

    @Override
    protected void onDestroy() {

        // Both handles are cancelled, so no pending callback starts another screen or writes
        // preferences after the splash is gone.
        if(subscriptionCall != null) subscriptionCall.unsubscribe();
        if(subscriptionDeleteSession != null) subscriptionDeleteSession.unsubscribe();

        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Back ends the splash at any point in the chain; onDestroy then cancels the pending
        // request.
        finish();
    }
}
