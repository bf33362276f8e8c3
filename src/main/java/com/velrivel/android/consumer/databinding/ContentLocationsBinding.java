/*
 * Gives callers typed references to the views of the content_locations layout so they need no
 * repeated lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each required child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so an instance always reflects the one view tree it was bound from.
 */
package com.velrivel.android.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivel.android.consumer.R;

/**
 * Binds content_locations.xml. Its root ScrollView is also the scrollview field, so the layout can
 * be bound again from that view when an include has given it another id.
 */
public final class ContentLocationsBinding implements ViewBinding {
  /**
   * Holds the same object as scrollview, because bind passes the cast root for both; it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView range;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final EditText searchStores;

  @NonNull
  public final TextView selectStoreTitle;

  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final ImageView transparentImage;

  private ContentLocationsBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout mapLayout,
      @NonNull TextView range, @NonNull ScrollView scrollview, @NonNull EditText searchStores,
      @NonNull TextView selectStoreTitle, @NonNull RecyclerView storesList,
      @NonNull ImageView transparentImage) {
    this.rootView = rootView;
    this.mapLayout = mapLayout;
    this.range = range;
    this.scrollview = scrollview;
    this.searchStores = searchStores;
    this.selectStoreTitle = selectStoreTitle;
    this.storesList = storesList;
    this.transparentImage = transparentImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching on it would return the
    // parent instead of the layout root. The parent is still passed so that the root receives
    // layout params suited to it.
    View root = inflater.inflate(R.layout.content_locations, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before testing, so a break out of the labeled block reports
    // the exact id whose lookup failed.
    int id;
    missingId: {
      id = R.id.map_layout;
      // findChildViewById searches the subtrees of rootView's children, never rootView itself, and
      // returns null when nothing matches.
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because the child search never matches
      // the root. A root that is not a ScrollView throws ClassCastException here, once map_layout
      // and range have been found.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.search_stores;
      EditText searchStores = ViewBindings.findChildViewById(rootView, id);
      if (searchStores == null) {
        break missingId;
      }

      id = R.id.select_store_title;
      TextView selectStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectStoreTitle == null) {
        break missingId;
      }

      id = R.id.stores_list;
      RecyclerView storesList = ViewBindings.findChildViewById(rootView, id);
      if (storesList == null) {
        break missingId;
      }

      id = R.id.transparent_image;
      ImageView transparentImage = ViewBindings.findChildViewById(rootView, id);
      if (transparentImage == null) {
        break missingId;
      }

      return new ContentLocationsBinding((ScrollView) rootView, mapLayout, range, scrollview,
          searchStores, selectStoreTitle, storesList, transparentImage);
    }
    // Example: if map_layout is found but range is not, id still holds R.id.range, and the message
    // ends in id/range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
