/*
 * Connects LocationDetailsActivity to its store-details layout through Butterknife. The
 * constructor fills twenty-one activity fields by id and attaches debouncing click listeners to
 * four views, two of which (set_store and directions) are also fields. Tapping the directions text
 * or the l_name row calls showMap, the l_phone row calls callStore with the tapped view, and the
 * set-store button calls setStore with it. unbind nulls every field and detaches all four
 * listeners, and it throws if the binding was already cleared.
 */
package com.velrivel.android.consumer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null here means unbind has already run.
   */
  private LocationDetailsActivity target;

  private View setStoreView;

  private View directionsView;

  /**
   * lNameView and lPhoneView have no activity field, so these references are the only way unbind
   * can reach their listeners.
   */
  private View lNameView;

  private View lPhoneView;

  public LocationDetailsActivity_ViewBinding(LocationDetailsActivity target) {
    // Looks up views in the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LocationDetailsActivity_ViewBinding(final LocationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hours'", TextView.class);
    target.l_services = Utils.findRequiredViewAsType(source, R.id.l_services, "field 'l_services'", RelativeLayout.class);
    target.l_dropoff = Utils.findRequiredViewAsType(source, R.id.l_dropoff, "field 'l_dropoff'", RelativeLayout.class);
    target.lbl_drop_off = Utils.findRequiredViewAsType(source, R.id.lbl_drop_off, "field 'lbl_drop_off'", TextView.class);
    target.l_drop_ship = Utils.findRequiredViewAsType(source, R.id.l_drop_ship, "field 'l_drop_ship'", RelativeLayout.class);
    target.lbl_drop_ship = Utils.findRequiredViewAsType(source, R.id.lbl_drop_ship, "field 'lbl_drop_ship'", TextView.class);
    target.l_delivery = Utils.findRequiredViewAsType(source, R.id.l_delivery, "field 'l_delivery'", RelativeLayout.class);
    target.l_pickup = Utils.findRequiredViewAsType(source, R.id.l_pickup, "field 'l_pickup'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.l_set_store = Utils.findRequiredViewAsType(source, R.id.l_set_store, "field 'l_set_store'", LinearLayout.class);
    // One lookup serves both the setStore field and its listener; the description lists both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.set_store, "field 'setStore' and method 'setStore'");
    target.setStore = Utils.castView(view, R.id.set_store, "field 'setStore'", Button.class);
    setStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike showMap, setStore and callStore receive the clicked view as p0.
        target.setStore(p0);
      }
    });
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", LinearLayout.class);
    target.l_store_description = Utils.findRequiredViewAsType(source, R.id.l_store_description, "field 'l_store_description'", LinearLayout.class);
    target.store_description = Utils.findRequiredViewAsType(source, R.id.store_description, "field 'store_description'", TextView.class);
    // directions and the l_name row share the same handler, so a change to showMap affects both
    // taps.
    view = Utils.findRequiredView(source, R.id.directions, "field 'directions' and method 'showMap'");
    target.directions = Utils.castView(view, R.id.directions, "field 'directions'", TextView.class);
    directionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    target.catering = Utils.findRequiredViewAsType(source, R.id.catering, "field 'catering'", TextView.class);
    // The description names only a method because l_name has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.l_name, "method 'showMap'");
    lNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_phone, "method 'callStore'");
    lPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callStore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationDetailsActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.name = null;
    target.address = null;
    target.hours = null;
    target.l_services = null;
    target.l_dropoff = null;
    target.lbl_drop_off = null;
    target.l_drop_ship = null;
    target.lbl_drop_ship = null;
    target.l_delivery = null;
    target.l_pickup = null;
    target.phone = null;
    target.l_set_store = null;
    target.setStore = null;
    target.favorite = null;
    target.map_layout = null;
    target.l_store_description = null;
    target.store_description = null;
    target.directions = null;
    target.catering = null;

    // Listeners are detached after the fields are nulled, using the binding's own view references.
    setStoreView.setOnClickListener(null);
    setStoreView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
    lNameView.setOnClickListener(null);
    lNameView = null;
    lPhoneView.setOnClickListener(null);
    lPhoneView = null;
  }
}
