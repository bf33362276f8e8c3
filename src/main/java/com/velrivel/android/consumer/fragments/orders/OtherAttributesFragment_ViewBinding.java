/*
 * Looks up the l_other_attribute_fields LinearLayout in source and assigns it to the fragment's
 * otherAttributeFields. unbind clears that field and the target, and a second unbind throws.
 */
package com.velrivel.android.consumer.fragments.orders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrivel.android.consumer.R;

public class OtherAttributesFragment_ViewBinding implements Unbinder {
  private OtherAttributesFragment target;

  public OtherAttributesFragment_ViewBinding(OtherAttributesFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a LinearLayout, so the layout must contain it.
    target.otherAttributeFields = Utils.findRequiredViewAsType(source, R.id.l_other_attribute_fields, "field 'otherAttributeFields'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherAttributesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherAttributeFields = null;
  }
}
