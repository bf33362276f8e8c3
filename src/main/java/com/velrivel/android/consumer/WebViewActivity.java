/*
 * Shows a web page in an in-app WebView, choosing one of four ways to load it from the launching
 * intent's extras: a form POST, a locally built checkout page that embeds the URL in an iframe, a
 * locally built page that submits a challenge form on load, or a plain load. The two locally built
 * pages talk back through a JavaScript bridge named "Android", whose postMessage publishes a
 * payment update event on EventBus and closes the screen with RESULT_OK. When a return URL extra
 * is set, each page start is checked against the return and cancel URLs, and the screen finishes
 * with the matching result. While started, the activity is subscribed to EventBus and closes on
 * any GenericEvent.
 */
package com.velrivel.android.consumer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.events.GenericEvent;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;
import com.velrivel.android.consumer.utils.AppWebViewClients;
import com.velrivel.android.consumer.utils.Theme;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity
	extends BaseActivity
	implements AppWebViewClients.PageStartedListener {

	@BindView(R.id.webView) WebView webView;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.toolbar_title) TextView toolbar_title;
	@BindView(R.id.l_progressBar) LinearLayout l_progressBar;
	/**
	 * Prefix for a hosted viewer page that takes the document address as its url parameter; the
	 * target URL is appended as is, without URL-encoding.
	 */
	private static String appendUrlForPDF = "http://docs.google.com/gview?embedded=true&url=";
	/**
	 * Launching intent, stored in onCreate and read later by the JavaScript bridge methods, which
	 * null-check it.
	 */
	private Intent intent;

	private boolean doesURLOpensPDF(String webViewUrl)
	{
		return webViewUrl.endsWith(".pdf");
	}

	private String appendURLToShowPDF(String webViewUrl)
	{
		return appendUrlForPDF + webViewUrl;
	}

	/**
	 * Any GenericEvent closes this screen, but only between onStart and onStop, the span in which
	 * it is registered.
	 */
	@Subscribe (threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final GenericEvent event)
	{
		finish();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// EventBus rejects registering a subscriber that is already registered, so the check keeps
		// repeated onStart calls from failing.
		if (!EventBus.getDefault()
					 .isRegistered(this))
		{
			EventBus.getDefault()
					.register(this);
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// Pairs with onStart; events posted while the activity is stopped are not delivered to it.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public class JavaScriptInterface {

		Context mContext;

		/**
		 * Instantiate the interface and set the context
		 */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/**
		 * Called by the checkout page's script once the iframe returns a data key. It adds the
		 * intent's identifier and amount extras, each an empty string when absent, to the script's
		 * values and publishes them as one event.
		 */
		@JavascriptInterface
		public void postMessage(String dataKey,String street_name,String street_number,String street_zipcode, String language, String height, String width, String colorDepth) {
			String identifierName = "";
			if (intent != null && intent.hasExtra("identifier")) {
				identifierName = intent.getStringExtra("identifier");
			}
			String amount = "";
			if (intent != null && intent.hasExtra("amount")) {
				amount = intent.getStringExtra("amount");
			}
			EventBus.getDefault().post(new MonerisPaymentUpdateEvent(dataKey,street_name,street_number,street_zipcode,amount,identifierName, language, height, width, colorDepth));
			// The caller gets RESULT_OK with no data intent; the payment details travel only
			// through the event posted above.
			setResult(RESULT_OK);
			finish();
		}

		@JavascriptInterface
		public void getTicketandId(String ticket, String id) {
		}

		@JavascriptInterface
		public void getCardDetails(String cardNumber,String expMonth,String expYear,String expDate, String ccvNumber) {
			String identifierName = "";
			if (intent != null && intent.hasExtra("identifier")) {
				identifierName = intent.getStringExtra("identifier");
			}
			String amount = "";
			if (intent != null && intent.hasExtra("amount")) {
				amount = intent.getStringExtra("amount");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView because it looks the views up in the
		// inflated layout, and initToolbar needs the bound toolbar.
		setContentView(R.layout.activity_web_view);
		ButterKnife.bind(this);
		initToolbar();
		this.intent = getIntent();
		// The label goes into the custom title view, since initToolbar hides the action bar's own
		// title.
		String mobileUrlLabel = "";
		if(this.intent.hasExtra("mobileurl.label"))
		{
			mobileUrlLabel = this.intent.getStringExtra("mobileurl.label");
		}
		if (mobileUrlLabel != null && !mobileUrlLabel.isEmpty() && toolbar_title != null) {
			toolbar_title.setText(mobileUrlLabel);
		}
		String webViewUrl = intent.getStringExtra("webviewurl");
		Uri uri = null;
		if (webViewUrl != null && !webViewUrl.isEmpty()) {
			uri = Uri.parse(webViewUrl).buildUpon().appendQueryParameter("intent","in_app").build();
		}
		if (uri != null) {
			AppWebViewClients webViewClients = new AppWebViewClients(l_progressBar);
			// The page-start listener is attached only when a return URL is given, so a cancel URL
			// alone has no effect.
			if (!DataHelper.isNullOrEmpty(intent.getStringExtra("webviewreturnurl"))) {
				webViewClients.addPageStartedListener(this);
			}
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			// This client serves the POST, challenge and plain branches; the iframe branch
			// replaces it below.
			webView.setWebViewClient(webViewClients);
			webView.setWebChromeClient(new WebChromeClient());
			// Optional form fields: when present, the page is requested by POST instead of GET.
			HashMap<String,String> webviewformdata = (HashMap<String,String>)getIntent().getSerializableExtra("webviewformdata");
			if (webviewformdata != null) {
				String postData = "";
				// Pairs are joined with "&" in HashMap iteration order, values URL-encoded and
				// keys left as is: {"a":"x y","b":"1"} gives "a=x+y&b=1" or "b=1&a=x+y".
				for (Map.Entry<String,String> entry : webviewformdata.entrySet()) {
					if (!DataHelper.isNullOrEmpty(postData)) {
						postData += "&";
					}
					try {
						postData += (entry.getKey() + "=" + URLEncoder.encode(entry.getValue(),"UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				webView.postUrl(webViewUrl,postData.getBytes());
			} else if (intent.hasExtra("iframe") && intent.getBooleanExtra("iframe",false) && intent.hasExtra("identifier") &&
					(intent.getStringExtra("identifier").equals(getResources().getString(R.string.moneris_identifier)) ||
							intent.getStringExtra("identifier").equals(getResources().getString(R.string.moneris_3d_identifier)))) {
				// Reached when the iframe extra is true and the identifier extra equals one of the
				// two identifier string resources.
				webView.setPadding(0,0,0,0);
				// The bridge is registered before the page is loaded so its script can call
				// Android.postMessage.
				webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
				// onPageFinished is overridden with an empty body, so the base class's handling of
				// finished pages is skipped, and no page-start listener is added to this client,
				// so return and cancel URL matching does not run in this branch.
				AppWebViewClients customWebViewClient = new AppWebViewClients(l_progressBar) {
					@Override
					public void onPageFinished(WebView view, String url) {
					}
				};
				webView.setWebViewClient(customWebViewClient);
				// Extra address fields come from a JSON array of objects with "identifier" and
				// "label"; the result stays empty when the extra is missing, empty or an empty
				// array.
				String avsHTMLFields = "";
				if (intent.hasExtra("avs_fields") && !DataHelper.isNullOrEmpty(intent.getStringExtra("avs_fields"))) {
					try {
						JSONArray avsFields = new JSONArray(intent.getStringExtra("avs_fields"));
						if (avsFields.length() > 0) {
							avsHTMLFields = "<div id=\"customForms\" style=\"margin-top:10px;\">";
							for (int i = 0;i < avsFields.length();i++) {
								JSONObject avsFieldObj = avsFields.getJSONObject(i);
								if (avsFieldObj != null) {
									String id = "";
									if (avsFieldObj.has("identifier")) {
										id = avsFieldObj.getString("identifier");
									}
									String value = "";
									if (avsFieldObj.has("label")) {
										value = avsFieldObj.getString("label");
									}
									// street_name gets a three-row text area, street_number a
									// two-row one, and any other identifier a one-line input; for
									// example {"identifier":"street_zipcode","label":"Postal"}
									// yields a "Postal" label over an input with id
									// street_zipcode.
									if (id.equals("street_name")) {
										avsHTMLFields += ("<label for='" + id + "'>" + value + "</label><br><textarea style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;margin-bottom:10px;margin-top:4px;\" id='" + id + "' name='" + id + "' rows=\"3\"></textarea><br>");
									} else if (id.equals("street_number")) {
										avsHTMLFields += ("<label for='" + id + "'>" + value + "</label><br><textarea style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;margin-bottom:10px;margin-top:4px;\" id='" + id + "' name='" + id + "' rows=\"2\"></textarea><br>");
									} else {
										avsHTMLFields += ("<label for='" + id + "'>" + value + "</label><br><input style=\"border-width:1px;border-color:black;font-family:-apple-system;width:300px;height:40px;margin-bottom:10px;margin-top:4px;\" type=\"text\" id='" + id + "' name='" + id + "'><br>");
									}
								}
							}
							avsHTMLFields += "</div>";
						}
					} catch (JSONException e) {
						// A parse error is only printed; the page is still built and loaded.
						e.printStackTrace();
					}
				}
				// The iframe posts the tokenization result back; it is forwarded to the app through the "Android" interface
				String html = "<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<meta charset=\"UTF-8\">" +
						"<meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" />" +
						" <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
						"<link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" />" +
						"<html>" +
						"<head>" +
						"<script>" +
						"function doMonerisSubmit() {" +
						"var monFrameRef = document.getElementById(\"iframeId\").contentWindow;" +
						"                            monFrameRef.postMessage('tokenize','" + intent.getStringExtra("iframe_post_url") + "');" +
						"return false;" +
						"}" +
						"                            var language = window.navigator.userLanguage || window.navigator.language;" +
						"                        var respMsg = function(e) {" +
						"                            if (e.source !== document.getElementById(\"iframeId\").contentWindow) {" +
						"                                return;" +
						"                            }" +
						"                            var respData = JSON.parse(e.data);" +
						"                            if (respData.errorMessage) {" +
						"                                document.getElementById(\"monerisResponse\").innerHTML = respData.errorMessage;" +
						"                            } else {" +
						"                                var street_name = (document.getElementById('street_name') || {value: ''}).value;" +
    					"                                var street_number = (document.getElementById('street_number') || {value: ''}).value;" +
    					"                                var street_zipcode = (document.getElementById('street_zipcode') || {value: ''}).value;" +
						"                                Android.postMessage(respData.dataKey, street_name, street_number, street_zipcode,language,window.screen.height,window.screen.width,window.screen.colorDepth);" +
						"                            }" +
						"                        };" +
						"                        window.onload = function() {" +
						"                            if (window.addEventListener) {" +
								"                                    window.addEventListener (\"message\", respMsg, false);" +
						"                            }" +
						"                            else {" +
								"                                if (window.attachEvent) {" +
										"                                        window.attachEvent(\"onmessage\", respMsg);" +
								"                                }" +
						"                            }" +
						"                        };" +
						"</script>" +
					"<title></title>" +
					"</head>" +
					"<body id=\"body\" style=\"margin:20px 0 0 20px;\">" +
						"<div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div>" +
						"<div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div>" +
						"<div><iframe id=\"iframeId\" src=\"" + uri.toString() + "\" frameborder='0' width=\"320px\" height=\"230px\"></iframe></div>" +
						avsHTMLFields +
						"<br><div><input type=\"button\" onclick=\"doMonerisSubmit()\" value=\"Checkout\" style=\"height:40px; width:100px\"></div>" +
					"</body>" +
				"</html>";
				// The Checkout button posts "tokenize" to the iframe with the iframe_post_url
				// extra as target origin. The reply handler ignores messages from any other
				// window, shows an errorMessage in the response div, and otherwise passes dataKey,
				// the three address values (empty when a field is absent), browser language and
				// screen size to the bridge.
				webView.loadData(html,"text/html","UTF-8");
			} else if (intent.hasExtra("challengeMoneris") && intent.getBooleanExtra("challengeMoneris",false) &&
					intent.hasExtra("ChallengeData") && !DataHelper.isNullOrEmpty(intent.getStringExtra("ChallengeData")) &&
					intent.hasExtra("webviewurl") && !DataHelper.isNullOrEmpty(intent.getStringExtra("webviewurl"))) {
				// Requires the challengeMoneris flag plus non-empty ChallengeData and webviewurl
				// extras.
				webView.setPadding(0,0,0,0);
				webView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
				// The page holds one form whose creq field carries ChallengeData; the body's
				// onload submits it by POST to webviewurl.
				String html = "<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<meta charset=\"UTF-8\">" +
						"<meta name=\"viewport\" content=\"target-densitydpi=high-dpi\" />" +
						" <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
						"<link rel=\"stylesheet\" media=\"screen and (-webkit-device-pixel-ratio:1.5)\" href=\"hdpi.css\" />" +
						"<html>" +
						"<head>" +
						"<title></title>" +
						"</head>" +
						"<body id=\"body\" body onload=\"document.forms['moneris_challenge_form'].submit()\" style=\"margin:20px 0 0 20px;\">" +
						"<div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div>" +
						"<div id=\"monerisResponse\" style=\"font-size:18px;color:red;margin-bottom:10px;margin-top:10px;\"></div>" +
						"<div><form id=\"formId\" name=\"moneris_challenge_form\" method=\"POST\" action=\"" + intent.getStringExtra("webviewurl") + "\"><input name=\"creq\" value=\"" + intent.getStringExtra("ChallengeData") + "\"></body></html>";
				// This branch keeps the general client, so return URL matching still applies when
				// a return URL extra was given.
				webView.loadData(html,"text/html","UTF-8");
			} else {
				// A URL ending in ".pdf" is routed through the viewer prefix; any other URL is
				// loaded unchanged.
				if (doesURLOpensPDF(webViewUrl)) {
					webViewUrl = appendURLToShowPDF(webViewUrl);
				}
				// DOM storage is enabled only for plain loads.
				webView.getSettings().setDomStorageEnabled(true);
				webView.loadUrl(webViewUrl);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_ph, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The toolbar's back arrow closes the screen with RESULT_CANCELED.
		if (id == android.R.id.home)
		{
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void initToolbar()
	{
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			// The action bar uses the theme's nav bar color with a white-tinted back arrow, and
			// its title is hidden in favour of toolbar_title.
			actionBar.setBackgroundDrawable(new ColorDrawable(Theme.navBarColor));
			Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.fp_icon_arrow_left, null);
			if (drawable != null)
			{
				drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
			}
			actionBar.setHomeAsUpIndicator(drawable);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// Gives the task a white header color in the recent apps list.
		ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(null, null, Color.WHITE);
		setTaskDescription(td);
		// On API 23 and above the status bar is drawn white with the light-status-bar flag, so its
		// icons are dark enough to see.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && findViewById(android.R.id.content) != null)
		{
			findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url) {
		String returnUrl = getIntent().getStringExtra("webviewreturnurl");
		String cancelUrl = getIntent().getStringExtra("webviewcancelurl");
		String returnUrlParts[] = url.split("\\?");
		if (!DataHelper.isNullOrEmpty(returnUrl) && returnUrl.equals(returnUrlParts[0])) {
			Uri uri = Uri.parse(url);
			Intent intent = getIntent();
			if (!DataHelper.isNullOrEmpty(uri.getQueryParameter("token"))) {
				intent.putExtra("webviewtoken", uri.getQueryParameter("token"));
			}
			if (!DataHelper.isNullOrEmpty(uri.getQueryParameter("error"))) {
				intent.putExtra("webviewerrorerror", uri.getQueryParameter("error"));
			}
			if (getIntent().hasExtra("webviewacculynkintent")) {
				intent.putExtra("webviewacculynkintent",getIntent().getStringExtra("webviewacculynkintent"));
			}
			// The result intent is the launching intent with the new extras added, so the caller
			// gets its original extras back alongside the token or error.
			setResult(RESULT_OK,intent);
			finish();
		} else if (!DataHelper.isNullOrEmpty(cancelUrl) && cancelUrl.equals(returnUrlParts[0])) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
