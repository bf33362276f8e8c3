/*
 * Collects typed references to the LinearLayout root of the fragment_look_up_store_card layout and
 * its eight required children: three TextInputLayouts, three TextInputEditTexts, an ImageView and
 * a MaterialButton. inflate produces the view tree and hands it to bind. bind resolves each id in
 * a fixed order and either constructs the binding or throws a NullPointerException for the first
 * absent one. After construction nothing changes, so callers read the same view objects for the
 * binding's whole life.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View references for the fragment_look_up_store_card layout (StoreCardLookUpFragment), all
 * required.
 */
public final class FragmentLookUpStoreCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final TextInputLayout inputLayoutLookupEmail;

  @NonNull
  public final TextInputLayout inputLayoutLookupPhone;

  @NonNull
  public final TextInputLayout inputLayoutStoreCard;

  @NonNull
  public final TextInputEditText lookupEmail;

  @NonNull
  public final TextInputEditText lookupPhone;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText storeCard;

  /**
   * Each argument is stored as given; bind supplies them in this parameter order, and three
   * TextInputLayouts and three TextInputEditTexts share types, so swapped arguments would still
   * compile.
   */
  private FragmentLookUpStoreCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView dismiss, @NonNull TextInputLayout inputLayoutLookupEmail, @NonNull TextInputLayout inputLayoutLookupPhone, @NonNull TextInputLayout inputLayoutStoreCard, @NonNull TextInputEditText lookupEmail, @NonNull TextInputEditText lookupPhone, @NonNull MaterialButton saveButton, @NonNull TextInputEditText storeCard) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.inputLayoutLookupEmail = inputLayoutLookupEmail;
    this.inputLayoutLookupPhone = inputLayoutLookupPhone;
    this.inputLayoutStoreCard = inputLayoutStoreCard;
    this.lookupEmail = lookupEmail;
    this.lookupPhone = lookupPhone;
    this.saveButton = saveButton;
    this.storeCard = storeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root, not the parent, which bind
    // then needs.
    View root = inflater.inflate(R.layout.fragment_look_up_store_card, parent, false);
    // Attaching is done by hand, which requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookUpStoreCardBinding bind(@NonNull View rootView) {
    // Every lookup writes its id here first, so the code after the labeled block names the failing
    // view.
    int id;
    missingId: {
      id = R.id.dismiss;
      // Here R.id.dismiss must resolve to an ImageView, while other bindings expect other types
      // for that id; a view of a different class here throws ClassCastException at this
      // assignment.
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // Each child's subtree is searched, so a view nested inside one of the input layouts is
      // still found.
      id = R.id.inputLayoutLookupEmail;
      TextInputLayout inputLayoutLookupEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLookupEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutLookupPhone;
      TextInputLayout inputLayoutLookupPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLookupPhone == null) {
        break missingId;
      }

      id = R.id.inputLayoutStoreCard;
      TextInputLayout inputLayoutStoreCard = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutStoreCard == null) {
        break missingId;
      }

      id = R.id.lookupEmail;
      TextInputEditText lookupEmail = ViewBindings.findChildViewById(rootView, id);
      if (lookupEmail == null) {
        break missingId;
      }

      id = R.id.lookupPhone;
      TextInputEditText lookupPhone = ViewBindings.findChildViewById(rootView, id);
      if (lookupPhone == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.storeCard;
      TextInputEditText storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found, so a missing child is
      // reported first.
      return new FragmentLookUpStoreCardBinding((LinearLayout) rootView, dismiss, inputLayoutLookupEmail, inputLayoutLookupPhone, inputLayoutStoreCard, lookupEmail, lookupPhone, saveButton, storeCard);
    }
    // Example: if only lookupPhone is missing, the three layouts and lookupEmail are found first,
    // id holds R.id.lookupPhone, and the message ends in id/lookupPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
