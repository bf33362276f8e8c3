package com.velrivel.android.consumer.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * WebViewClient of the in-app web page: shows the progress layout while a page loads, hides it once the
 * page is visible or loaded, and tells its listeners each address a page starts loading.
 */
public class AppWebViewClients extends WebViewClient {

    /** Told each address the web view starts loading (the page's own navigation included). */
    public interface PageStartedListener {
        void onPageStarted(WebView view, String url);
    }

    private final LinearLayout progressLayout;
    private final List<PageStartedListener> listeners = new ArrayList<>();

    public AppWebViewClients(LinearLayout progressLayout) {
        this.progressLayout = progressLayout;
    }

    public void addPageStartedListener(PageStartedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showProgress(true);
        for (PageStartedListener listener : listeners) {
            listener.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        showProgress(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showProgress(false);
    }

    private void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
