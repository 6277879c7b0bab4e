/*
 * Binds a four-digit PIN screen. inflate builds the layout, and bind finds a change button, a
 * message text, a digits container and four EditTexts. The lookups run in a fixed order, and the
 * first missing view stops binding with a NullPointerException naming it. The binding holds no
 * state beyond these final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentSecuritySettingsPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final LinearLayout digitsContainer;

  /**
   * The digit fields are declared, passed and assigned in the order first, fourth, second, third,
   * not in digit order. All four are EditText, so a misplaced argument still compiles and silently
   * swaps two digits.
   */
  @NonNull
  public final EditText firstDigit;

  @NonNull
  public final EditText fourthDigit;

  @NonNull
  public final EditText secondDigit;

  @NonNull
  public final TextView securityMessage;

  @NonNull
  public final EditText thirdDigit;

  private FragmentSecuritySettingsPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeButton, @NonNull LinearLayout digitsContainer,
      @NonNull EditText firstDigit, @NonNull EditText fourthDigit, @NonNull EditText secondDigit,
      @NonNull TextView securityMessage, @NonNull EditText thirdDigit) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.digitsContainer = digitsContainer;
    this.firstDigit = firstDigit;
    this.fourthDigit = fourthDigit;
    this.secondDigit = secondDigit;
    this.securityMessage = securityMessage;
    this.thirdDigit = thirdDigit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingsPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingsPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching but still uses parent for layout params.
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_security_settings_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsPinBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.changeButton;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.digits_container;
      LinearLayout digitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitsContainer == null) {
        break missingId;
      }

      // Lookups follow the same first, fourth, second, third order. For example, if secondDigit
      // and fourthDigit are both absent, fourthDigit is the id reported.
      id = R.id.firstDigit;
      EditText firstDigit = ViewBindings.findChildViewById(rootView, id);
      if (firstDigit == null) {
        break missingId;
      }

      id = R.id.fourthDigit;
      EditText fourthDigit = ViewBindings.findChildViewById(rootView, id);
      if (fourthDigit == null) {
        break missingId;
      }

      id = R.id.secondDigit;
      EditText secondDigit = ViewBindings.findChildViewById(rootView, id);
      if (secondDigit == null) {
        break missingId;
      }

      id = R.id.security_message;
      TextView securityMessage = ViewBindings.findChildViewById(rootView, id);
      if (securityMessage == null) {
        break missingId;
      }

      id = R.id.thirdDigit;
      EditText thirdDigit = ViewBindings.findChildViewById(rootView, id);
      if (thirdDigit == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found; a root of another type throws
      // ClassCastException here.
      return new FragmentSecuritySettingsPinBinding((ConstraintLayout) rootView, changeButton,
          digitsContainer, firstDigit, fourthDigit, secondDigit, securityMessage, thirdDigit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
