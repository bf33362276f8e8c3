/*
 * Robolectric tests of WebViewActivity: each test opens it with intent extras, then checks what
 * its WebView loads, posts or builds as HTML, and how the activity finishes. Navigation is driven
 * by navigate, which makes the shadow run the client's page callbacks for a loadUrl and then idles
 * the main looper so the activity can react to the address. PostRecordingWebView is installed
 * through @Config only for the form-post test, to capture postUrl. PaymentListener collects
 * payment events from the default EventBus and is registered only around the call that should post
 * one.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.velrivel.android.consumer.helper.events.GenericEvent;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * For the return and cancel addresses given as extras, the tests expect a match when only a
     * query is added, but not when an extra path segment is added.
     */
    private static final String RETURN = "https://shop.example.com/pay/return";
    private static final String CANCEL = "https://shop.example.com/pay/cancel";

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The WebView's shadow that also records a form post (ShadowWebView leaves postUrl to a no-op provider). */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * These hold the last post and stay null when postUrl is never called.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Replaces WebView.postUrl while this shadow is active, recording the call without loading
         * anything.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    public static class PaymentListener {
        /**
         * EventBus delivers on the posting thread by default, so an event posted during a
         * synchronous call is already in this list when the call returns.
         */
        final List<MonerisPaymentUpdateEvent> events = new ArrayList<>();

        @Subscribe
        public void onPayment(MonerisPaymentUpdateEvent event) {
            events.add(event);
        }
    }

    private Intent page(String url) {
        // webviewurl is the address the activity loads or posts to.
        return new Intent(app, WebViewActivity.class).putExtra("webviewurl", url);
    }

    private WebViewActivity open(Intent intent) {
        // setup runs create, start and resume, so the page has been loaded or posted by the time
        // open returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    /** The page navigates to an address: the WebView reports the page start to its client. */
    private static void navigate(Activity activity, String url) {
        WebView web = webView(activity);
        // The shadow calls the client's page callbacks only for loads that follow this call, so it
        // must come before loadUrl; idling then runs whatever the client posted to the main
        // thread.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAddressUnderItsLabel() {
        WebViewActivity activity = open(page("https://shop.example.com/pharmacy").putExtra("mobileurl.label", "Pharmacy"));
        // The address is loaded unchanged, its label extra becomes the toolbar title, and
        // JavaScript is on.
        assertEquals("https://shop.example.com/pharmacy", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("Pharmacy", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aPdfOpensThroughTheDocumentViewer() {
        WebViewActivity activity = open(page("https://shop.example.com/weekly-specials.pdf"));
        // An address ending in .pdf is wrapped in the document viewer's embed address, with the
        // original appended unencoded after url=.
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://shop.example.com/weekly-specials.pdf",
                shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void postsTheFormDataUrlEncodedToTheAddress() {
        HashMap<String, String> form = new HashMap<>();
        form.put("amount", "12.50");
        // A value with spaces and an ampersand checks the encoding: spaces become + and & becomes
        // %26, as form URL encoding does.
        form.put("name", "Ada Lovelace & Co");
        WebViewActivity activity = open(page("https://shop.example.com/pay").putExtra("webviewformdata", form));
        PostRecordingWebView web = Shadow.extract(webView(activity));
        assertEquals("https://shop.example.com/pay", web.postedUrl);
        String body = new String(web.postedData, StandardCharsets.UTF_8);
        // HashMap iteration order is not fixed, so the pairs are compared as a set rather than as
        // one string.
        assertEquals(new HashSet<>(Arrays.asList("amount=12.50", "name=Ada+Lovelace+%26+Co")),
                new HashSet<>(Arrays.asList(body.split("&"))));
    }

    @Test
    public void reachingTheReturnAddressFinishesWithTheTokenAndError() {
        WebViewActivity activity = open(page("https://shop.example.com/pay")
                .putExtra("webviewreturnurl", RETURN).putExtra("webviewcancelurl", CANCEL)
                .putExtra("webviewacculynkintent", "acculynk"));
        // token and error are taken from the query of the return address and handed back as
        // webviewtoken and webviewerrorerror; the third extra is passed back unchanged.
        navigate(activity, RETURN + "?token=tok-77&error=declined");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("tok-77", result.getStringExtra("webviewtoken"));
        assertEquals("declined", result.getStringExtra("webviewerrorerror"));
        assertEquals("acculynk", result.getStringExtra("webviewacculynkintent"));
    }

    @Test
    public void reachingTheCancelAddressFinishesCanceledAndOtherAddressesStay() {
        WebViewActivity activity = open(page("https://shop.example.com/pay")
                .putExtra("webviewreturnurl", RETURN).putExtra("webviewcancelurl", CANCEL));
        // An address under the return path with another segment keeps the page open; the cancel
        // address with a query finishes it with RESULT_CANCELED.
        navigate(activity, RETURN + "/details");
        assertFalse(activity.isFinishing());
        navigate(activity, CANCEL + "?reason=user");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void upAndBackCancel() {
        WebViewActivity up = open(page("https://shop.example.com/pharmacy"));
        // The toolbar's up item cancels the page.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());

        WebViewActivity back = open(page("https://shop.example.com/pharmacy"));
        // Back through the dispatcher cancels too, and sets no result intent.
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    @Test
    public void theTokenizationPageHandsTheProvidersTokenBack() {
        WebViewActivity activity = open(page("https://pay.example.com/HPPtoken/index.php?id=ht7")
                .putExtra("iframe", true)
                .putExtra("identifier", app.getString(R.string.moneris_identifier))
                .putExtra("iframe_post_url", "https://pay.example.com/HPPtoken/index.php")
                .putExtra("avs_fields", "[{\"identifier\":\"street_number\",\"label\":\"Street number\"},"
                        + "{\"identifier\":\"street_name\",\"label\":\"Street name\"},"
                        + "{\"identifier\":\"street_zipcode\",\"label\":\"Postal code\"}]")
                .putExtra("amount", "42.10"));
        // With iframe set, the activity builds its own HTML and loads it as data: the frame source
        // gets intent=in_app appended, the script posts 'tokenize' to iframe_post_url, and each
        // avs_fields entry becomes a labelled field, the street name one three rows high.
        String html = shadowOf(webView(activity)).getLastLoadData().data;
        assertTrue(html.contains("src=\"https://pay.example.com/HPPtoken/index.php?id=ht7&intent=in_app\""));
        assertTrue(html.contains("postMessage('tokenize','https://pay.example.com/HPPtoken/index.php')"));
        assertTrue(html.contains("<label for='street_zipcode'>Postal code</label>"));
        assertTrue(html.contains("id='street_name' name='street_name' rows=\"3\""));

        PaymentListener listener = new PaymentListener();
        // The listener sits on the process-wide default bus only around the call; finally
        // unregisters it even when postMessage throws, so later tests don't feed it.
        EventBus.getDefault().register(listener);
        try {
            // what the page's script calls once the provider's frame answers with a data key
            WebViewActivity.JavaScriptInterface android =
                    (WebViewActivity.JavaScriptInterface) shadowOf(webView(activity)).getJavascriptInterface("Android");
            // The data key, postal code and colour depth come from this call, while amount and
            // identifier come from the intent extras, as the assertions below show.
            android.postMessage("dk-123", "King St W", "100", "M5X 1A9", "en-CA", "800", "480", "24");
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Exactly one event is posted, and the activity then finishes with RESULT_OK.
        assertEquals(1, listener.events.size());
        MonerisPaymentUpdateEvent event = listener.events.get(0);
        assertEquals("dk-123", event.dataKey);
        assertEquals("M5X 1A9", event.streetZipcode);
        assertEquals("42.10", event.amount);
        assertEquals("moneris", event.identifier);
        assertEquals("24", event.colorDepth);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theChallengeFormPostsTheChallengeDataToTheIssuer() {
        WebViewActivity activity = open(page("https://acs.example.com/challenge")
                .putExtra("challengeMoneris", true).putExtra("ChallengeData", "eyJjcmVxIjoiMSJ9"));
        // With the challenge flag set, the HTML holds a form that posts ChallengeData as creq to
        // the page address and submits itself on load, and the script interface is installed here
        // too.
        String html = shadowOf(webView(activity)).getLastLoadData().data;
        assertTrue(html.contains("onload=\"document.forms['moneris_challenge_form'].submit()\""));
        assertTrue(html.contains("method=\"POST\" action=\"https://acs.example.com/challenge\""));
        assertTrue(html.contains("<input name=\"creq\" value=\"eyJjcmVxIjoiMSJ9\">"));
        assertTrue(shadowOf(webView(activity)).getJavascriptInterface("Android") instanceof WebViewActivity.JavaScriptInterface);
    }

    @Test
    public void aGenericEventClosesThePage() {
        WebViewActivity activity = open(page("https://shop.example.com/pharmacy"));
        // Once set up, the activity listens on the default bus, and a GenericEvent posted there
        // finishes it.
        EventBus.getDefault().post(new GenericEvent());
        assertTrue(activity.isFinishing());
    }
}
