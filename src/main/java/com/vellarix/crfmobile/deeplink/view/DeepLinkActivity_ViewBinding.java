/*
 * Assigns DeepLinkActivity's toolbar, menu and overlay view fields from views looked up by id in
 * the given source view, and sends taps on the lens view to the activity's search method. The
 * constructor fills the fields, and unbind later nulls them and removes the lens click listener.
 * unbind works only once, because it clears the stored target and throws if that target is already
 * null.
 */
package com.vellarix.crfmobile.deeplink.view;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;

public class DeepLinkActivity_ViewBinding implements Unbinder {
  private DeepLinkActivity target;

  /**
   * Holds the lens view so unbind can still remove its listener after target.mLens has been
   * nulled.
   */
  private View lensView;

  @UiThread
  public DeepLinkActivity_ViewBinding(final DeepLinkActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the quoted field if the id is absent
    // from source or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_lens, "field 'mLens' and method 'search'");
    target.mLens = Utils.castView(view, R.id.toolbar_lens, "field 'mLens'", ImageView.class);
    lensView = view;
    // The debouncing listener drops extra taps that arrive right after one has been handled, so
    // search is not run several times for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.mSettings = Utils.findRequiredViewAsType(source, R.id.toolbar_settings, "field 'mSettings'", ImageView.class);
    target.mBackgroundAlphaView = Utils.findRequiredView(source, R.id.background_alpha_view, "field 'mBackgroundAlphaView'");
    target.menuItemRemove = Utils.findRequiredViewAsType(source, R.id.menu_item_layout, "field 'menuItemRemove'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mLens = null;
    target.menuLayout = null;
    target.mSettings = null;
    target.mBackgroundAlphaView = null;
    target.menuItemRemove = null;

    // Uses the saved lensView because target.mLens was already set to null a few lines above.
    lensView.setOnClickListener(null);
    lensView = null;
  }
}
