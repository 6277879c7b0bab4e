/*
 * Binds the location-permission step's layout, with its allow and deny Buttons, into a typed
 * holder over a LinearLayout root. inflate always hands the new root to bind, which finds the two
 * buttons by id in order. A missing button throws NullPointerException carrying that view's
 * resource name, so no half-bound instance can be built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binding of the onboarding's location-permission step: allow and deny buttons.
 */
public final class RequestLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnDeny;

  private RequestLocationPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllow, @NonNull Button btnDeny) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnDeny = btnDeny;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating unattached, so passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.auth_request_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestLocationPermissionBinding bind(@NonNull View rootView) {
    // id is overwritten before the second lookup, so each throw names the view whose lookup just
    // failed.
    int id;
    id = R.id.auth_location_allow;
    Button btnAllow = ViewBindings.findChildViewById(rootView, id);
    // A missing allow button ends the binding here, before the deny button is searched.
    if (btnAllow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.auth_location_deny;
    Button btnDeny = ViewBindings.findChildViewById(rootView, id);
    if (btnDeny == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new RequestLocationPermissionBinding((LinearLayout) rootView, btnAllow, btnDeny);
  }
}
