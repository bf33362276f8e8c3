/*
 * Connects a product detail screen's layout to its activity. The constructor looks up each widget
 * by resource id and stores it in a field of the activity. For sixteen of those widgets it also
 * installs a debounced click listener that calls a matching method on the activity. Between
 * construction and unbind, the binding holds the activity and those clickable views. It must be
 * built after the activity's layout is in the window, because every lookup except the sale badge
 * is required and throws when a view is missing or has the wrong type. unbind clears each field
 * and listener it set, and it may run only once.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Acts as the Unbinder for the activity: whoever builds it must keep it and call unbind when the
 * views are torn down, so the activity's view fields and listeners do not outlive the layout.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, where it also serves as the already-unbound flag: null here
   * means the bindings were cleared.
   */
  private ProductDetailActivity target;
  /**
   * Keeps each view that got a click listener, so unbind can detach it. The activity's own fields
   * hold the same views, but unbind nulls those first, and one clickable view, delete_note, has no
   * activity field at all.
   */
  private View descMoreView;
  private View descLessView;
  private View substitutionView;
  private View selectStoreView;
  private View couponClipView;
  private View favoriteView;
  private View addToListView;
  private View qtyLayoutRemoveView;
  private View qtyLayoutSubtractView;
  private View qtyLayoutAddView;
  private View addNoteView;
  private View noteSaveButtonView;
  private View addSubstitutionView;
  private View changeSubstitutionView;
  private View clearSubstitutionView;
  private View deleteNoteView;

  /**
   * Binds against the whole window by using the decor view as the search root. If the content view
   * has not been set yet, the first required lookup throws.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Takes target as final because each anonymous listener below captures it. While a listener
   * stays attached to its view, that view keeps the activity reachable. Lookups run in a fixed
   * order, so a missing or mistyped view throws part way through. When that happens, the fields
   * and listeners set before the failure stay in place and no Unbinder is returned to clear them.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View view) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted description in its message
    // when the id is absent or the view is not of the given class. That turns a layout mismatch
    // into an immediate failure rather than a later null.
    target.llShelfTagsIcons = Utils.findRequiredViewAsType(view, R.id.ll_shelf_tags_icons, "field 'llShelfTagsIcons'", LinearLayout.class);
    target.shelfTagIcon1 = Utils.findRequiredViewAsType(view, R.id.shelf_tag_icon1, "field 'shelfTagIcon1'", ImageView.class);
    target.shelfTagIcon2 = Utils.findRequiredViewAsType(view, R.id.shelf_tag_icon2, "field 'shelfTagIcon2'", ImageView.class);
    target.shelfTagIcon3 = Utils.findRequiredViewAsType(view, R.id.shelf_tag_icon3, "field 'shelfTagIcon3'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(view, R.id.price, "field 'price'", TextView.class);
    target.splitter = Utils.findRequiredViewAsType(view, R.id.splitter, "field 'splitter'", TextView.class);
    target.size = Utils.findRequiredViewAsType(view, R.id.size, "field 'size'", TextView.class);
    target.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    target.skuUpc = Utils.findRequiredViewAsType(view, R.id.sku_upc, "field 'skuUpc'", TextView.class);
    // Views that are both fields and click targets are found once as a plain View. That single
    // object then feeds the cast field, the stored reference and the listener, so all three refer
    // to the same widget. The description names both the field and the method so a failure message
    // points at either.
    View bound = Utils.findRequiredView(view, R.id.desc_more, "field 'descMore' and method 'showMoreDescription'");
    // Checks the type separately from the lookup, so the error says which field expected which
    // class.
    target.descMore = Utils.castView(bound, R.id.desc_more, "field 'descMore'", TextView.class);
    descMoreView = bound;
    // DebouncingOnClickListener drops a repeat click that lands before its re-enable step has run
    // on the main thread. A double tap therefore calls showMoreDescription once, not twice.
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreDescription();
      }
    });
    // The less-description control follows the same find, cast, store and listen sequence as the
    // more-description control above.
    bound = Utils.findRequiredView(view, R.id.desc_less, "field 'descLess' and method 'showFewerDescription'");
    target.descLess = Utils.castView(bound, R.id.desc_less, "field 'descLess'", TextView.class);
    descLessView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFewerDescription();
      }
    });
    target.l_directions = Utils.findRequiredViewAsType(view, R.id.l_directions, "field 'l_directions'", LinearLayout.class);
    target.directions = Utils.findRequiredViewAsType(view, R.id.directions, "field 'directions'", TextView.class);
    target.l_ingredients = Utils.findRequiredViewAsType(view, R.id.l_ingredients, "field 'l_ingredients'", LinearLayout.class);
    target.ingredients = Utils.findRequiredViewAsType(view, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.l_substitution = Utils.findRequiredViewAsType(view, R.id.l_substitution, "field 'l_substitution'", LinearLayout.class);
    // Tapping the substitution text calls substitutionSelect. The separate l_substitution
    // container above is bound as a field only and takes no click.
    bound = Utils.findRequiredView(view, R.id.substitution, "field 'substitution' and method 'substitutionSelect'");
    target.substitution = Utils.castView(bound, R.id.substitution, "field 'substitution'", TextView.class);
    substitutionView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.substitutionSelect();
      }
    });
    // The id, field and method all share the name selectStore; only the method is called on click.
    bound = Utils.findRequiredView(view, R.id.select_store, "field 'selectStore' and method 'selectStore'");
    target.selectStore = Utils.castView(bound, R.id.select_store, "field 'selectStore'", TextView.class);
    selectStoreView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStore();
      }
    });
    target.l_location = Utils.findRequiredViewAsType(view, R.id.l_location, "field 'l_location'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(view, R.id.location, "field 'location'", TextView.class);
    target.l_varieties = Utils.findRequiredViewAsType(view, R.id.l_varieties, "field 'l_varieties'", LinearLayout.class);
    target.l_sale_price_date = Utils.findRequiredViewAsType(view, R.id.l_sale_price_date, "field 'l_sale_price_date'", LinearLayout.class);
    target.sale_price = Utils.findRequiredViewAsType(view, R.id.sale_price, "field 'sale_price'", TextView.class);
    target.sale_date = Utils.findRequiredViewAsType(view, R.id.sale_date, "field 'sale_date'", TextView.class);
    target.price_note = Utils.findRequiredViewAsType(view, R.id.price_note, "field 'price_note'", TextView.class);
    target.call_out = Utils.findRequiredViewAsType(view, R.id.call_out, "field 'call_out'", TextView.class);
    target.qty_size_ratio_desc = Utils.findRequiredViewAsType(view, R.id.qty_size_ratio_desc, "field 'qty_size_ratio_desc'", TextView.class);
    target.l_clipped_coupon = Utils.findRequiredViewAsType(view, R.id.l_clipped_coupon, "field 'l_clipped_coupon'", LinearLayout.class);
    target.coupon_name = Utils.findRequiredViewAsType(view, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.coupon_description = Utils.findRequiredViewAsType(view, R.id.coupon_description, "field 'coupon_description'", TextView.class);
    target.coupon_date = Utils.findRequiredViewAsType(view, R.id.coupon_date, "field 'coupon_date'", TextView.class);
    // coupon_clipped is bound as a field only and gets no listener here. Only coupon_clip, below,
    // triggers clipCoupon.
    target.coupon_clipped = Utils.findRequiredViewAsType(view, R.id.coupon_clipped, "field 'coupon_clipped'", Button.class);
    bound = Utils.findRequiredView(view, R.id.coupon_clip, "field 'coupon_clip' and method 'clipCoupon'");
    target.coupon_clip = Utils.castView(bound, R.id.coupon_clip, "field 'coupon_clip'", Button.class);
    couponClipView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clipCoupon();
      }
    });
    // Cast to AppCompatImageView rather than plain ImageView, so the layout must declare a view of
    // that class or a subclass.
    bound = Utils.findRequiredView(view, R.id.favorite, "field 'favorite' and method 'addToFavorites'");
    target.favorite = Utils.castView(bound, R.id.favorite, "field 'favorite'", AppCompatImageView.class);
    favoriteView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToFavorites();
      }
    });
    target.l_quantity_on_hand = Utils.findRequiredViewAsType(view, R.id.l_quantity_on_hand, "field 'l_quantity_on_hand'", LinearLayout.class);
    target.txt_quantity_on_hand = Utils.findRequiredViewAsType(view, R.id.txt_quantity_on_hand, "field 'txt_quantity_on_hand'", TextView.class);
    target.qty = Utils.findRequiredViewAsType(view, R.id.qty, "field 'qty'", TextView.class);
    target.qtyLabel = Utils.findRequiredViewAsType(view, R.id.qty_lbl, "field 'qtyLabel'", TextView.class);
    target.l_qty = Utils.findRequiredViewAsType(view, R.id.l_qty, "field 'l_qty'", LinearLayout.class);
    target.add_to_list_progress = Utils.findRequiredViewAsType(view, R.id.add_to_list_progress, "field 'add_to_list_progress'", ProgressBar.class);
    // Tapping the add-to-list button calls add on the activity. The progress bar bound just above
    // is a plain field with no listener.
    bound = Utils.findRequiredView(view, R.id.add_to_list, "field 'add_to_list' and method 'add'");
    target.add_to_list = Utils.castView(bound, R.id.add_to_list, "field 'add_to_list'", Button.class);
    addToListView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    // The quantity layout container is a field only; its remove, subtract and add children below
    // each get their own listener.
    target.quantityLayout = Utils.findRequiredViewAsType(view, R.id.qty_layout, "field 'quantityLayout'", RelativeLayout.class);
    // A LinearLayout acts as the click target for remove, so the whole row, not a single button,
    // receives the tap.
    bound = Utils.findRequiredView(view, R.id.qty_layout_remove, "field 'qty_layout_remove' and method 'remove'");
    target.qty_layout_remove = Utils.castView(bound, R.id.qty_layout_remove, "field 'qty_layout_remove'", LinearLayout.class);
    qtyLayoutRemoveView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    // Subtract and add are image views that take their own clicks, calling subtractQuantity and
    // addQuantity respectively.
    bound = Utils.findRequiredView(view, R.id.qty_layout_subtract, "field 'qty_layout_subtract' and method 'subtractQuantity'");
    target.qty_layout_subtract = Utils.castView(bound, R.id.qty_layout_subtract, "field 'qty_layout_subtract'", ImageView.class);
    qtyLayoutSubtractView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subtractQuantity();
      }
    });
    bound = Utils.findRequiredView(view, R.id.qty_layout_add, "field 'qty_layout_add' and method 'addQuantity'");
    target.qty_layout_add = Utils.castView(bound, R.id.qty_layout_add, "field 'qty_layout_add'", ImageView.class);
    qtyLayoutAddView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addQuantity();
      }
    });
    target.qty_layout_qty = Utils.findRequiredViewAsType(view, R.id.qty_layout_qty, "field 'qty_layout_qty'", TextView.class);
    target.qty_layout_qty_lbl = Utils.findRequiredViewAsType(view, R.id.qty_layout_qty_lbl, "field 'qty_layout_qty_lbl'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The editable notes field and its container are fields only; saving, adding and deleting
    // notes go through the separate buttons bound further down.
    target.notes = Utils.findRequiredViewAsType(view, R.id.notes, "field 'notes'", EditText.class);
    target.notesField = Utils.findRequiredViewAsType(view, R.id.notes_field, "field 'notesField'", ConstraintLayout.class);
    bound = Utils.findRequiredView(view, R.id.add_note, "field 'addNote' and method 'addNote'");
    target.addNote = Utils.castView(bound, R.id.add_note, "field 'addNote'", Button.class);
    addNoteView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNote();
      }
    });
    target.tax_label = Utils.findRequiredViewAsType(view, R.id.tax_label, "field 'tax_label'", TextView.class);
    target.qtyProgress = Utils.findRequiredViewAsType(view, R.id.qty_layout_progress, "field 'qtyProgress'", ProgressBar.class);
    target.notifycontainer = Utils.findRequiredViewAsType(view, R.id.notifycontainer, "field 'notifycontainer'", LinearLayout.class);
    target.notifytext = Utils.findRequiredViewAsType(view, R.id.notifytext, "field 'notifytext'", TextView.class);
    target.fulfillment_notification_container = Utils.findRequiredViewAsType(view, R.id.fulfillment_notification_container, "field 'fulfillment_notification_container'", LinearLayout.class);
    target.fulfillment_notification_text = Utils.findRequiredViewAsType(view, R.id.fulfillment_notification_text, "field 'fulfillment_notification_text'", TextView.class);
    // This is the only optional lookup: it returns null instead of throwing when the layout has no
    // sale_badge. The activity must therefore null-check saleBadge before using it.
    target.saleBadge = Utils.findOptionalViewAsType(view, R.id.sale_badge, "field 'saleBadge'", ImageView.class);
    // The field and the click method share the name noteSaveButton; the listener calls the method,
    // not the field.
    bound = Utils.findRequiredView(view, R.id.note_save_button, "field 'noteSaveButton' and method 'noteSaveButton'");
    target.noteSaveButton = Utils.castView(bound, R.id.note_save_button, "field 'noteSaveButton'", MaterialButton.class);
    noteSaveButtonView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noteSaveButton();
      }
    });
    // The three substitution buttons that follow (add, change, clear) each call the activity
    // method of the same name.
    bound = Utils.findRequiredView(view, R.id.add_substitution, "field 'addSubstitution' and method 'addSubstitution'");
    target.addSubstitution = Utils.castView(bound, R.id.add_substitution, "field 'addSubstitution'", MaterialButton.class);
    addSubstitutionView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSubstitution();
      }
    });
    // The substitution product label is a display field only and is not clickable.
    target.substitutionProduct = Utils.findRequiredViewAsType(view, R.id.substitution_product, "field 'substitutionProduct'", MaterialTextView.class);
    bound = Utils.findRequiredView(view, R.id.change_substitution, "field 'changeSubstitution' and method 'changeSubstitution'");
    target.changeSubstitution = Utils.castView(bound, R.id.change_substitution, "field 'changeSubstitution'", MaterialButton.class);
    changeSubstitutionView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSubstitution();
      }
    });
    bound = Utils.findRequiredView(view, R.id.clear_substitution, "field 'clearSubstitution' and method 'clearSubstitution'");
    target.clearSubstitution = Utils.castView(bound, R.id.clear_substitution, "field 'clearSubstitution'", MaterialButton.class);
    clearSubstitutionView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSubstitution();
      }
    });
    // From here to the next click binding, each view is a field only: substitution details, the
    // scroll view, upsell, and the two offer proximity groups with their progress indicators,
    // icons and claimed labels.
    target.specificSubstitutionDetails = Utils.findRequiredViewAsType(view, R.id.specific_substitution_details, "field 'specificSubstitutionDetails'", ConstraintLayout.class);
    target.specificSubstitution = Utils.findRequiredViewAsType(view, R.id.specific_substitution, "field 'specificSubstitution'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.lUpsell = Utils.findRequiredViewAsType(view, R.id.l_upsell, "field 'lUpsell'", LinearLayout.class);
    target.llOfferProximity = Utils.findRequiredViewAsType(view, R.id.ll_offer_proximity, "field 'llOfferProximity'", LinearLayout.class);
    target.offerCircularProgressIndicator = Utils.findRequiredViewAsType(view, R.id.offer_circular_progress_indicator, "field 'offerCircularProgressIndicator'", CircularProgressIndicator.class);
    target.imgOfferTag = Utils.findRequiredViewAsType(view, R.id.img_offer_tag, "field 'imgOfferTag'", ImageView.class);
    target.imgOfferCheck = Utils.findRequiredViewAsType(view, R.id.img_offer_check, "field 'imgOfferCheck'", ImageView.class);
    target.tvOfferClaimed = Utils.findRequiredViewAsType(view, R.id.tv_offer_claimed, "field 'tvOfferClaimed'", TextView.class);
    target.llClippableOfferProximity = Utils.findRequiredViewAsType(view, R.id.ll_clippable_offer_proximity, "field 'llClippableOfferProximity'", LinearLayout.class);
    target.clippableCircularProgressIndicator = Utils.findRequiredViewAsType(view, R.id.clippable_circular_progress_indicator, "field 'clippableCircularProgressIndicator'", CircularProgressIndicator.class);
    target.imgClippableOfferTag = Utils.findRequiredViewAsType(view, R.id.img_clippable_offer_tag, "field 'imgClippableOfferTag'", ImageView.class);
    target.imgClippableCheck = Utils.findRequiredViewAsType(view, R.id.img_clippable_check, "field 'imgClippableCheck'", ImageView.class);
    target.tvCouponClaimed = Utils.findRequiredViewAsType(view, R.id.tv_coupon_claimed, "field 'tvCouponClaimed'", TextView.class);
    // delete_note is bound only for its click. The description names just the method, and the view
    // is kept solely in deleteNoteView so unbind can detach the listener.
    bound = Utils.findRequiredView(view, R.id.delete_note, "method 'deleteNote'");
    deleteNoteView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteNote();
      }
    });
  }

  /**
   * Tears down in two passes, activity fields first and then listeners, and throws on any second
   * call.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method still has the
    // activity after this.target becomes null.
    ProductDetailActivity target = this.target;
    // A second unbind reaches here with a null target and throws instead of silently succeeding,
    // so double teardown shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above already reports the bindings as gone at
    // this point.
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity no longer holds the old
    // views. Code in the activity that runs after unbind will see null in each of them.
    target.llShelfTagsIcons = null;
    target.shelfTagIcon1 = null;
    target.shelfTagIcon2 = null;
    target.shelfTagIcon3 = null;
    target.name = null;
    target.price = null;
    target.splitter = null;
    target.size = null;
    target.description = null;
    target.skuUpc = null;
    target.descMore = null;
    target.descLess = null;
    target.l_directions = null;
    target.directions = null;
    target.l_ingredients = null;
    target.ingredients = null;
    target.toolbar = null;
    target.toolbar_title = null;
    target.l_substitution = null;
    target.substitution = null;
    target.selectStore = null;
    target.l_location = null;
    target.location = null;
    target.l_varieties = null;
    target.l_sale_price_date = null;
    target.sale_price = null;
    target.sale_date = null;
    target.price_note = null;
    target.call_out = null;
    target.qty_size_ratio_desc = null;
    target.l_clipped_coupon = null;
    target.coupon_name = null;
    target.coupon_description = null;
    target.coupon_date = null;
    target.coupon_clipped = null;
    target.coupon_clip = null;
    target.favorite = null;
    target.l_quantity_on_hand = null;
    target.txt_quantity_on_hand = null;
    target.qty = null;
    target.qtyLabel = null;
    target.l_qty = null;
    target.add_to_list_progress = null;
    target.add_to_list = null;
    target.quantityLayout = null;
    target.qty_layout_remove = null;
    target.qty_layout_subtract = null;
    target.qty_layout_add = null;
    target.qty_layout_qty = null;
    target.qty_layout_qty_lbl = null;
    target.progressBar = null;
    target.notes = null;
    target.notesField = null;
    target.addNote = null;
    target.tax_label = null;
    target.qtyProgress = null;
    target.notifycontainer = null;
    target.notifytext = null;
    target.fulfillment_notification_container = null;
    target.fulfillment_notification_text = null;
    // Nulled unconditionally even though it may already be null from the optional lookup;
    // assigning null again has no effect.
    target.saleBadge = null;
    target.noteSaveButton = null;
    target.addSubstitution = null;
    target.substitutionProduct = null;
    target.changeSubstitution = null;
    target.clearSubstitution = null;
    target.specificSubstitutionDetails = null;
    target.specificSubstitution = null;
    target.nestedScrollView = null;
    target.lUpsell = null;
    target.llOfferProximity = null;
    target.offerCircularProgressIndicator = null;
    target.imgOfferTag = null;
    target.imgOfferCheck = null;
    target.tvOfferClaimed = null;
    target.llClippableOfferProximity = null;
    target.clippableCircularProgressIndicator = null;
    target.imgClippableOfferTag = null;
    target.imgClippableCheck = null;
    target.tvCouponClaimed = null;

    // Removing each listener drops the anonymous instance that captured target. Without this, a
    // view still referenced elsewhere would keep the activity reachable. Each stored view is then
    // nulled so the binding itself stops holding it.
    descMoreView.setOnClickListener(null);
    descMoreView = null;
    descLessView.setOnClickListener(null);
    descLessView = null;
    substitutionView.setOnClickListener(null);
    substitutionView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
    couponClipView.setOnClickListener(null);
    couponClipView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    addToListView.setOnClickListener(null);
    addToListView = null;
    qtyLayoutRemoveView.setOnClickListener(null);
    qtyLayoutRemoveView = null;
    qtyLayoutSubtractView.setOnClickListener(null);
    qtyLayoutSubtractView = null;
    qtyLayoutAddView.setOnClickListener(null);
    qtyLayoutAddView = null;
    addNoteView.setOnClickListener(null);
    addNoteView = null;
    noteSaveButtonView.setOnClickListener(null);
    noteSaveButtonView = null;
    addSubstitutionView.setOnClickListener(null);
    addSubstitutionView = null;
    changeSubstitutionView.setOnClickListener(null);
    changeSubstitutionView = null;
    clearSubstitutionView.setOnClickListener(null);
    clearSubstitutionView = null;
    // delete_note is detached the same way, though the activity had no field for it to clear in
    // the first pass.
    deleteNoteView.setOnClickListener(null);
    deleteNoteView = null;
  }
}
