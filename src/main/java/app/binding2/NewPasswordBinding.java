/*
 * Binds the fragment_new_password layout, a ScrollView with two text inputs, their toggle buttons,
 * a list of check labels, a strength indicator built from plain views and two seek bars, to 26
 * typed fields. inflate creates the tree detached from any parent, attaches it by hand when asked,
 * and passes the root to bind. bind resolves each child by id in the same order as the
 * constructor's parameters and fails at the first missing one with a NullPointerException naming
 * it. A binding is built only after every lookup succeeded, so callers can use any field without
 * null checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

/**
 * Holds the ScrollView root plus 26 child views; all are public final except rootView, which is
 * reached through getRoot.
 */
public final class NewPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button createPassButton;

  @NonNull
  public final AppCompatImageView imgPassCheckUpperLowercase;

  @NonNull
  public final LinearLayout lyPassChecks;

  /**
   * newPass and newPassRepeat are the EditText views themselves, looked up by their own ids apart
   * from the two CustomTextInputLayout fields.
   */
  @NonNull
  public final EditText newPass;

  @NonNull
  public final EditText newPassRepeat;

  /**
   * Uses the app's own CustomTextInputLayout type, so the layout must declare that exact class or
   * the assignment in bind fails its cast.
   */
  @NonNull
  public final CustomTextInputLayout newPasswordLayout;

  @NonNull
  public final CustomTextInputLayout newPasswordLayoutRepeat;

  @NonNull
  public final TextView passCheckChar;

  @NonNull
  public final TextView passCheckDigit;

  @NonNull
  public final TextView passCheckLenght;

  @NonNull
  public final TextView passCheckSpaces;

  @NonNull
  public final TextView passCheckUpperLowercase;

  @NonNull
  public final TextView passCheckstitle;

  @NonNull
  public final TextView passErrorText;

  @NonNull
  public final TextView passText;

  @NonNull
  public final TextView passTextRepeat;

  /**
   * Two separate AppCompatSeekBar views; code driving them must update each on its own, since
   * nothing here links them.
   */
  @NonNull
  public final AppCompatSeekBar seekbarNewPass;

  @NonNull
  public final AppCompatSeekBar seekbarNewPassCompleted;

  @NonNull
  public final Button showPassword;

  @NonNull
  public final Button showPasswordRepeat;

  @NonNull
  public final LinearLayout strengthContainer;

  @NonNull
  public final TextView strengthText;

  /**
   * The three strength views are typed as plain View, so only generic View methods such as
   * visibility or background apply without a cast.
   */
  @NonNull
  public final View strengthViewHigh;

  @NonNull
  public final View strengthViewLow;

  @NonNull
  public final View strengthViewMedium;

  /**
   * Resolved through a different R class than the other fields, see bind.
   */
  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the call at the end of bind. Many neighbouring parameters share a
   * type, for example the TextViews passCheckChar through passTextRepeat, so swapping two of them
   * still compiles but binds the wrong views.
   */
  private NewPasswordBinding(@NonNull ScrollView rootView, @NonNull Button createPassButton,
      @NonNull AppCompatImageView imgPassCheckUpperLowercase, @NonNull LinearLayout lyPassChecks,
      @NonNull EditText newPass, @NonNull EditText newPassRepeat,
      @NonNull CustomTextInputLayout newPasswordLayout,
      @NonNull CustomTextInputLayout newPasswordLayoutRepeat, @NonNull TextView passCheckChar,
      @NonNull TextView passCheckDigit, @NonNull TextView passCheckLenght,
      @NonNull TextView passCheckSpaces, @NonNull TextView passCheckUpperLowercase,
      @NonNull TextView passCheckstitle, @NonNull TextView passErrorText,
      @NonNull TextView passText, @NonNull TextView passTextRepeat,
      @NonNull AppCompatSeekBar seekbarNewPass,
      @NonNull AppCompatSeekBar seekbarNewPassCompleted, @NonNull Button showPassword,
      @NonNull Button showPasswordRepeat, @NonNull LinearLayout strengthContainer,
      @NonNull TextView strengthText, @NonNull View strengthViewHigh,
      @NonNull View strengthViewLow, @NonNull View strengthViewMedium, @NonNull TextView title) {
    this.rootView = rootView;
    this.createPassButton = createPassButton;
    this.imgPassCheckUpperLowercase = imgPassCheckUpperLowercase;
    this.lyPassChecks = lyPassChecks;
    this.newPass = newPass;
    this.newPassRepeat = newPassRepeat;
    this.newPasswordLayout = newPasswordLayout;
    this.newPasswordLayoutRepeat = newPasswordLayoutRepeat;
    this.passCheckChar = passCheckChar;
    this.passCheckDigit = passCheckDigit;
    this.passCheckLenght = passCheckLenght;
    this.passCheckSpaces = passCheckSpaces;
    this.passCheckUpperLowercase = passCheckUpperLowercase;
    this.passCheckstitle = passCheckstitle;
    this.passErrorText = passErrorText;
    this.passText = passText;
    this.passTextRepeat = passTextRepeat;
    this.seekbarNewPass = seekbarNewPass;
    this.seekbarNewPassCompleted = seekbarNewPassCompleted;
    this.showPassword = showPassword;
    this.showPasswordRepeat = showPasswordRepeat;
    this.strengthContainer = strengthContainer;
    this.strengthText = strengthText;
    this.strengthViewHigh = strengthViewHigh;
    this.strengthViewLow = strengthViewLow;
    this.strengthViewMedium = strengthViewMedium;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container; add getRoot() to a parent
    // before showing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView root and not parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id holding its resource id. For example, if
    // new_pass_repeat is absent, the lookups before it succeed, id equals R.id.new_pass_repeat at
    // the break, and the message names that entry.
    missingId: {
      id = R.id.create_pass_button;
      Button createPassButton = ViewBindings.findChildViewById(rootView, id);
      if (createPassButton == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case; each constant must match the android:id in the layout
      // exactly, or the lookup returns null and bind throws.
      id = R.id.imgPassCheckUpperLowercase;
      AppCompatImageView imgPassCheckUpperLowercase = ViewBindings.findChildViewById(rootView, id);
      if (imgPassCheckUpperLowercase == null) {
        break missingId;
      }

      id = R.id.lyPassChecks;
      LinearLayout lyPassChecks = ViewBindings.findChildViewById(rootView, id);
      if (lyPassChecks == null) {
        break missingId;
      }

      id = R.id.new_pass;
      EditText newPass = ViewBindings.findChildViewById(rootView, id);
      if (newPass == null) {
        break missingId;
      }

      id = R.id.new_pass_repeat;
      EditText newPassRepeat = ViewBindings.findChildViewById(rootView, id);
      if (newPassRepeat == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      CustomTextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout_repeat;
      CustomTextInputLayout newPasswordLayoutRepeat = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayoutRepeat == null) {
        break missingId;
      }

      id = R.id.passCheckChar;
      TextView passCheckChar = ViewBindings.findChildViewById(rootView, id);
      if (passCheckChar == null) {
        break missingId;
      }

      id = R.id.passCheckDigit;
      TextView passCheckDigit = ViewBindings.findChildViewById(rootView, id);
      if (passCheckDigit == null) {
        break missingId;
      }

      id = R.id.passCheckLenght;
      TextView passCheckLenght = ViewBindings.findChildViewById(rootView, id);
      if (passCheckLenght == null) {
        break missingId;
      }

      id = R.id.passCheckSpaces;
      TextView passCheckSpaces = ViewBindings.findChildViewById(rootView, id);
      if (passCheckSpaces == null) {
        break missingId;
      }

      id = R.id.passCheckUpperLowercase;
      TextView passCheckUpperLowercase = ViewBindings.findChildViewById(rootView, id);
      if (passCheckUpperLowercase == null) {
        break missingId;
      }

      id = R.id.passCheckstitle;
      TextView passCheckstitle = ViewBindings.findChildViewById(rootView, id);
      if (passCheckstitle == null) {
        break missingId;
      }

      id = R.id.pass_error_text;
      TextView passErrorText = ViewBindings.findChildViewById(rootView, id);
      if (passErrorText == null) {
        break missingId;
      }

      id = R.id.pass_text;
      TextView passText = ViewBindings.findChildViewById(rootView, id);
      if (passText == null) {
        break missingId;
      }

      id = R.id.pass_text_repeat;
      TextView passTextRepeat = ViewBindings.findChildViewById(rootView, id);
      if (passTextRepeat == null) {
        break missingId;
      }

      id = R.id.seekbarNewPass;
      AppCompatSeekBar seekbarNewPass = ViewBindings.findChildViewById(rootView, id);
      if (seekbarNewPass == null) {
        break missingId;
      }

      id = R.id.seekbarNewPassCompleted;
      AppCompatSeekBar seekbarNewPassCompleted = ViewBindings.findChildViewById(rootView, id);
      if (seekbarNewPassCompleted == null) {
        break missingId;
      }

      id = R.id.show_password;
      Button showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.show_password_repeat;
      Button showPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.strength_container;
      LinearLayout strengthContainer = ViewBindings.findChildViewById(rootView, id);
      if (strengthContainer == null) {
        break missingId;
      }

      id = R.id.strength_text;
      TextView strengthText = ViewBindings.findChildViewById(rootView, id);
      if (strengthText == null) {
        break missingId;
      }

      id = R.id.strength_view_high;
      View strengthViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (strengthViewHigh == null) {
        break missingId;
      }

      id = R.id.strength_view_low;
      View strengthViewLow = ViewBindings.findChildViewById(rootView, id);
      if (strengthViewLow == null) {
        break missingId;
      }

      id = R.id.strength_view_medium;
      View strengthViewMedium = ViewBindings.findChildViewById(rootView, id);
      if (strengthViewMedium == null) {
        break missingId;
      }

      // This id comes from the com.appsflyer R class rather than the app's own; the lookup uses
      // only its integer value.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; another root type throws ClassCastException even though
      // all 26 lookups passed.
      return new NewPasswordBinding((ScrollView) rootView, createPassButton,
          imgPassCheckUpperLowercase, lyPassChecks, newPass, newPassRepeat, newPasswordLayout,
          newPasswordLayoutRepeat, passCheckChar, passCheckDigit, passCheckLenght, passCheckSpaces,
          passCheckUpperLowercase, passCheckstitle, passErrorText, passText, passTextRepeat,
          seekbarNewPass, seekbarNewPassCompleted, showPassword, showPasswordRepeat,
          strengthContainer, strengthText, strengthViewHigh, strengthViewLow, strengthViewMedium,
          title);
    }
    // getResourceName converts the stored id to its package:type/entry form for the message; the
    // exception type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
