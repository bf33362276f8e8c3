/*
 * Assigns WebViewActivity's four view fields by id from a root view, by default the window's decor
 * view. findRequiredViewAsType fails when a view is missing or has the wrong type. unbind sets
 * every field back to null and can run only once per binding.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout can
    // be found.
    this(activity, activity.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.l_progressBar = Utils.findRequiredViewAsType(source, R.id.l_progressBar, "field 'l_progressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.l_progressBar = null;
  }
}
