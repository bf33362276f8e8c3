/*
 * Connects ListDetailsActivity to its layout. The two-argument constructor finds eighteen views by
 * id and stores them in the activity's fields; four of them (the checkout, activate-list,
 * one-click-checkout and add-note buttons) also get debouncing click listeners that call the
 * matching activity method. Each lookup is required, so a missing id or a view of the wrong class
 * makes the constructor throw with a message naming the field. unbind clears every field it set
 * and every listener it attached, and a second call throws.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class ListDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null state is what guards against unbinding
   * twice.
   */
  private ListDetailsActivity target;

  /**
   * These four views are also activity fields, but the binding keeps its own references so unbind
   * can still remove their listeners after it has nulled the activity's fields.
   */
  private View checkoutView;

  private View activateListView;

  private View oneClickCheckoutView;

  private View addNoteView;

  public ListDetailsActivity_ViewBinding(ListDetailsActivity target) {
    // For an activity whose content view is already set; lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ListDetailsActivity_ViewBinding(final ListDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.l_checkout = Utils.findRequiredViewAsType(source, R.id.l_checkout, "field 'l_checkout'", LinearLayout.class);
    // Looked up once as a plain View so the same instance can be cast into the field and given a
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'checkout' and method 'onCheckoutClick'");
    // castView throws IllegalStateException if the view at btn_checkout is not a Button.
    target.checkout = Utils.castView(view, R.id.btn_checkout, "field 'checkout'", Button.class);
    checkoutView = view;
    // Taps that arrive before the debouncing listener re-enables itself are dropped, so a quick
    // double tap does not run the checkout handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activate_list, "field 'activate_list' and method 'activateList'");
    target.activate_list = Utils.castView(view, R.id.activate_list, "field 'activate_list'", Button.class);
    activateListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateList();
      }
    });
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.l_one_click_checkout = Utils.findRequiredViewAsType(source, R.id.l_one_click_checkout, "field 'l_one_click_checkout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_one_click_checkout, "field 'btn_one_click_checkout' and method 'oneClickCheckout'");
    target.btn_one_click_checkout = Utils.castView(view, R.id.btn_one_click_checkout, "field 'btn_one_click_checkout'", Button.class);
    oneClickCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClickCheckout();
      }
    });
    target.one_click_slot = Utils.findRequiredViewAsType(source, R.id.one_click_slot, "field 'one_click_slot'", TextView.class);
    target.l_total = Utils.findRequiredViewAsType(source, R.id.l_total, "field 'l_total'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_note, "field 'btnAddNote' and method 'addNote'");
    // Cast to MaterialButton rather than Button, so the layout must use that class or a subclass
    // at btn_add_note.
    target.btnAddNote = Utils.castView(view, R.id.btn_add_note, "field 'btnAddNote'", MaterialButton.class);
    addNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNote();
      }
    });
    target.promotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'promotion'", LinearLayout.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionText'", MaterialTextView.class);
    target.promotionProgress = Utils.findRequiredViewAsType(source, R.id.promotionProgress, "field 'promotionProgress'", ProgressBar.class);
    target.noResults = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'noResults'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before any other step, so a repeated call sees null and throws even if
    // this call fails partway.
    ListDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.top = null;
    target.total = null;
    target.quantity = null;
    target.l_checkout = null;
    target.checkout = null;
    target.activate_list = null;
    target.shimmerFrameLayout = null;
    target.l_one_click_checkout = null;
    target.btn_one_click_checkout = null;
    target.one_click_slot = null;
    target.l_total = null;
    target.btnAddNote = null;
    target.promotion = null;
    target.promotionText = null;
    target.promotionProgress = null;
    target.noResults = null;

    // Removed through the binding's own references, because the activity fields for these buttons
    // were just set to null.
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    activateListView.setOnClickListener(null);
    activateListView = null;
    oneClickCheckoutView.setOnClickListener(null);
    oneClickCheckoutView = null;
    addNoteView.setOnClickListener(null);
    addNoteView = null;
  }
}
