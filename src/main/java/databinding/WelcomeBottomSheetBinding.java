/*
 * Binds the welcome sheet's layout and its two required Buttons, permission and cancel, into a
 * typed holder over a LinearLayout root. Unlike the other bindings, bind nests the two lookups and
 * keeps a single throw at the end. Both inflate overloads end in bind, so a built instance always
 * holds both buttons.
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

import com.evverel.sfc.R;

/**
 * Binding for the financial section's welcome sheet, a LinearLayout root holding its permission and
 * cancel buttons.
 */
public final class WelcomeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final Button cancelButton;

  private WelcomeBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button permissionButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sfc_welcome_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBottomSheetBinding bind(@NonNull View rootView) {
    int id = R.id.sfcWelcomePermissionButton;
    Button permissionButton = ViewBindings.findChildViewById(rootView, id);
    // The cancel button is looked up only after the permission button was found, and a binding is
    // returned only when both exist.
    if (permissionButton != null) {
      id = R.id.sfcWelcomeCancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton != null) {
        return new WelcomeBottomSheetBinding((LinearLayout) rootView, permissionButton, cancelButton);
      }
    }
    // id holds the last id tried, so the message names the first missing view. A missing
    // permission button leaves id at sfcWelcomePermissionButton, while a missing cancel button has
    // reassigned it to sfcWelcomeCancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
