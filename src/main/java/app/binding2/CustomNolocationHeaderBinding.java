/*
 * Binds the no-location header layout, custom_nolocation_header, to typed fields. Only the
 * three-argument inflate exists here, so callers always choose the parent and whether to attach.
 * bind looks up the barrier, body, action component, icon, subtitle and title by ID, and treats
 * the root itself as container instead of searching for it. IDs come from two R classes: the
 * barrier ID from com.appsflyer.R, and the others and the layout from com.vellarix.crfmobile.R.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.vellarix.crfmobile.custom.call_to_action.ActionCTAComponent;

public final class CustomNolocationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout body;

  /**
   * Holds the view found under no_location_component_action; the matching constructor parameter is
   * named action.
   */
  @NonNull
  public final ActionCTAComponent noLocationComponentAction;

  /**
   * The same object as the private rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private CustomNolocationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout body, @NonNull ActionCTAComponent action,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.body = body;
    this.noLocationComponentAction = action;
    this.container = container;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNolocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The imported R is a different class, so the layout is named through the fully qualified app
    // R.
    View root = inflater.inflate(com.vellarix.crfmobile.R.layout.custom_nolocation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNolocationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID comes from the imported com.appsflyer.R, unlike the lookups below, which name
      // com.vellarix.crfmobile.R explicitly.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.no_location_component_action;
      ActionCTAComponent action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Not searched for: the root itself serves as container, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.vellarix.crfmobile.R.id.no_location_component_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.no_location_component_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.no_location_component_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomNolocationHeaderBinding((ConstraintLayout) rootView, barrier, body, action,
          container, icon, subtitle, title);
    }
    // Reached only through a break, with id set to the first lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
