/*
 * Binds the fragment_checkout_information layout, which exposes no child views, only its
 * LinearLayout root. inflate builds the tree and hands it to bind, which null-checks and casts it,
 * so a root of any other type fails with ClassCastException.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrivel.android.consumer.R;

public final class FragmentCheckoutInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCheckoutInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds only layout params; attaching is done below, so attachToParent true with a
    // null parent throws.
    View root = inflater.inflate(R.layout.fragment_checkout_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutInformationBinding bind(@NonNull View rootView) {
    // The explicit check names the parameter in the exception, since the non-null annotation is
    // not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCheckoutInformationBinding((LinearLayout) rootView);
  }
}
