/*
 * View binding for a ConstraintLayout root that holds a ComposeView, a MaterialToolbar and a title
 * TextView. inflate builds the tree from layoutPrimary and passes it to bind, which finds every
 * required child by id and either returns a binding with all fields set or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

public final class ComposeToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView title;

  private ComposeToolbarBinding(@NonNull ConstraintLayout root,
      @NonNull ComposeView composeView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView title) {
    this.root = root;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComposeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only provides layout parameters; the root
    // is added by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutPrimary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order composeView, toolbar, title; the first missing view breaks out of
    // the block with id still naming it, and the code after the block reports its resource name.
    missingId: {
      id = ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ComposeToolbarBinding((ConstraintLayout) rootView, composeView, toolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
