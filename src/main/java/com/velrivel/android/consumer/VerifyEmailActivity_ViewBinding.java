/*
 * Binds the views of the email verification screen into fields of the activity and routes their
 * clicks to its methods. The constructor looks up each view by id under a root view; the required
 * lookups fail with an error naming the field when an id is missing from the layout or has the
 * wrong type. Two views, dismiss and l_dismiss, both call target.dismiss(). unbind() reverses the
 * binding once: it clears every field, detaches every listener and throws if called a second time.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private VerifyEmailActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners; l_dismiss has no field
   * in the activity and is held only here.
   */
  private View dismissClickView;
  private View submitClickView;
  private View resendEmailClickView;
  private View lDismissClickView;

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity activity) {
    // Uses the window's decor view as the lookup root, so any id in the activity's layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    target.l_progressBar = Utils.findRequiredViewAsType(source, R.id.l_progressBar, "field 'l_progressBar'", LinearLayout.class);
    // The description string is used only in the error message when the view is absent or cannot
    // be cast.
    view = Utils.findRequiredView(source, R.id.dismiss, "field 'dismiss' and method 'dismiss'");
    target.dismiss = Utils.castView(view, R.id.dismiss, "field 'dismiss'", ImageView.class);
    dismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.reset_code = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'reset_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_email, "field 'resend_email' and method 'resendEmail'");
    target.resend_email = Utils.castView(view, R.id.resend_email, "field 'resend_email'", TextView.class);
    resendEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendEmail();
      }
    });
    target.display_email = Utils.findRequiredViewAsType(source, R.id.display_email, "field 'display_email'", TextView.class);
    // A second tap target that runs the same dismiss() as the dismiss icon.
    view = Utils.findRequiredView(source, R.id.l_dismiss, "method 'dismiss'");
    lDismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // A second call has no target left to clear, so it throws instead of acting on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.l_progressBar = null;
    target.dismiss = null;
    target.logo = null;
    target.reset_code = null;
    target.submit = null;
    target.resend_email = null;
    target.display_email = null;

    // Each anonymous listener holds the captured activity, so removing them keeps the views from
    // referencing the activity after unbind.
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    resendEmailClickView.setOnClickListener(null);
    resendEmailClickView = null;
    lDismissClickView.setOnClickListener(null);
    lDismissClickView = null;
  }
}
