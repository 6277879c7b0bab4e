/*
 * Fills RefuelActivity's seven view fields (error panel, content frame, error text and button,
 * toolbar title, toolbar and root layout) by finding each id in the source view and casting it to
 * the field's type, and clears them in unbind. A missing id or a view of another type makes the
 * constructor throw. unbind clears the target reference before nulling the fields, so only the
 * first call succeeds and any later one throws.
 */
package com.vellarix.crfmobile.refuel.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.vellarix.crfmobile.R;

public class RefuelActivity_ViewBinding implements Unbinder {
  private RefuelActivity target;

  @UiThread
  public RefuelActivity_ViewBinding(RefuelActivity target, View source) {
    this.target = target;

    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.refuel_error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContainerLayout'", ConstraintLayout.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.refuel_error_text, "field 'mErrorText'", TextView.class);
    target.mErrorButton = Utils.findRequiredViewAsType(source, R.id.refuel_error_button, "field 'mErrorButton'", Button.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // root is the view that RefuelActivity gives its window-insets listener, so it must be bound
    // before onCreate sets that listener.
    target.root = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the target reference is dropped.
    RefuelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorLayout = null;
    target.mContainerLayout = null;
    target.mErrorText = null;
    target.mErrorButton = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.root = null;
  }
}
