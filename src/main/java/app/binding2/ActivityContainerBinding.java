/*
 * Holds typed references to the views of the activity_container layout, so callers reach them
 * without doing their own lookups. Both inflate overloads build the view tree from that layout and
 * pass it to bind. bind finds each required child by ID, wraps the included badge view in its own
 * CartBadgeBinding, and hands everything to the private constructor. getRoot returns the top
 * ConstraintLayout. The object holds only these final references, so it can come from fresh
 * inflation or from an existing tree passed to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActivityContainerBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and reachable only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundAlphaView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout menuItemLayout;

  @NonNull
  public final TextView menuItemText;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final ImageView toolbarLens;

  @NonNull
  public final ImageView toolbarSettings;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * A nested binding rather than a raw view, so the included badge layout's children are reached
   * through its own fields.
   */
  @NonNull
  public final CartBadgeBinding viewToolbarCar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null here.
   */
  private ActivityContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundAlphaView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout menuItemLayout, @NonNull TextView menuItemText,
      @NonNull LinearLayout menuLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarContent, @NonNull ImageView toolbarLens,
      @NonNull ImageView toolbarSettings, @NonNull TextView toolbarTitle,
      @NonNull CartBadgeBinding viewToolbarCar) {
    this.rootView = rootView;
    this.backgroundAlphaView = backgroundAlphaView;
    this.contentFrame = contentFrame;
    this.menuItemLayout = menuItemLayout;
    this.menuItemText = menuItemText;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.toolbarLens = toolbarLens;
    this.toolbarSettings = toolbarSettings;
    this.toolbarTitle = toolbarTitle;
    this.viewToolbarCar = viewToolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and attachment happens afterwards, so bind receives the
    // layout's own root rather than the parent; when attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the last ID tried, so the exception names the first missing view in lookup order. For
    // example, if content_frame is absent, the break leaves id at R.id.content_frame and the later
    // views are never searched.
    missingId: {
      id = R.id.background_alpha_view;
      View backgroundAlphaView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAlphaView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.menu_item_layout;
      RelativeLayout menuItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuItemLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_text;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbar_lens;
      ImageView toolbarLens = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLens == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      ImageView toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      // Wraps the included view so its children are reachable as typed fields; this runs only
      // after the include itself was found.
      CartBadgeBinding binding_viewToolbarCar = CartBadgeBinding.bind(viewToolbarCar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityContainerBinding((ConstraintLayout) rootView, backgroundAlphaView,
          contentFrame, menuItemLayout, menuItemText, menuLayout, toolbar, toolbarContent,
          toolbarLens, toolbarSettings, toolbarTitle, binding_viewToolbarCar);
    }
    // Reached only through a break; the numeric ID is turned into its package:type/name resource
    // name, so the message identifies the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
