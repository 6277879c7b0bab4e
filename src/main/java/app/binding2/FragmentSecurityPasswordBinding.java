/*
 * Binds the fragment_security_settings_password layout, whose root is a LinearLayout, to typed
 * fields for a password EditText, two buttons, an error TextView and a nested LinearLayout. bind
 * checks the five ids in order and builds the instance only when all of them exist. Otherwise it
 * throws a NullPointerException with the resource name of the first id missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentSecurityPasswordBinding implements ViewBinding {
  /**
   * Typed LinearLayout so that getRoot returns that type and callers need no cast; bind's cast
   * requires the layout's root element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final EditText passwordContainer;

  @NonNull
  public final Button togglePassword;

  @NonNull
  public final LinearLayout togglePasswordContainer;

  private FragmentSecurityPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueButton, @NonNull TextView loginError,
      @NonNull EditText passwordContainer, @NonNull Button togglePassword,
      @NonNull LinearLayout togglePasswordContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.loginError = loginError;
    this.passwordContainer = passwordContainer;
    this.togglePassword = togglePassword;
    this.togglePasswordContainer = togglePasswordContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout's name does not follow the class name; bind needs this layout to define
    // all five ids checked below.
    View root = inflater.inflate(R.layout.fragment_security_settings_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Example: if togglePassword is absent, continueButton, loginError and passwordContainer are
    // found first, id then holds R.id.togglePassword, and the exception names it.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.loginError;
      TextView loginError = ViewBindings.findChildViewById(rootView, id);
      if (loginError == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      EditText passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.togglePassword;
      Button togglePassword = ViewBindings.findChildViewById(rootView, id);
      if (togglePassword == null) {
        break missingId;
      }

      id = R.id.togglePasswordContainer;
      LinearLayout togglePasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (togglePasswordContainer == null) {
        break missingId;
      }

      // Reached only when all five children exist; casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new FragmentSecurityPasswordBinding((LinearLayout) rootView, continueButton,
          loginError, passwordContainer, togglePassword, togglePasswordContainer);
    }
    // The int id left by the failed lookup is turned into its full package:type/entry name for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
