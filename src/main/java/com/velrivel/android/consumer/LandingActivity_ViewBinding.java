/*
 * Connects LandingActivity to its layout through Butterknife. The constructor stores the toolbar
 * in the activity and gives four tappable views debouncing click listeners, each calling one
 * no-argument handler on the activity; unbind undoes all of it. Every lookup is required, so the
 * activity's content must already contain each id when the binding is built, and unbind may run
 * only once.
 */
package com.velrivel.android.consumer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LandingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LandingActivity target;

  /**
   * Click-only views are kept here only so unbind can detach their listeners; the activity has no
   * field for them.
   */
  private View lOnlineShoppingView;

  private View lPumpPerksView;

  private View lPharmacyView;

  private View lWeeklySpecialsView;

  public LandingActivity_ViewBinding(LandingActivity target) {
    // Searches the whole window's decor view, so every id below must already be in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.l_online_shopping, "method 'onOnlineShoppingClick'");
    lOnlineShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineShoppingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_pump_perks, "method 'onPumpPerksClick'");
    lPumpPerksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPumpPerksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_pharmacy, "method 'onPharmacyClick'");
    lPharmacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPharmacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_weekly_specials, "method 'onWeeklySpecialsClick'");
    lWeeklySpecialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklySpecialsClick();
      }
    });
  }

  @Override
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    lOnlineShoppingView.setOnClickListener(null);
    lOnlineShoppingView = null;
    lPumpPerksView.setOnClickListener(null);
    lPumpPerksView = null;
    lPharmacyView.setOnClickListener(null);
    lPharmacyView = null;
    lWeeklySpecialsView.setOnClickListener(null);
    lWeeklySpecialsView = null;
  }
}
