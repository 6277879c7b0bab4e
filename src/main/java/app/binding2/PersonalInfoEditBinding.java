/*
 * Binds the fragment_my_account_edit_personal_info layout: four input groups for birthdate, name,
 * phone and surnames, each a CustomTextInputLayout with its EditText, the TextView labels, and a
 * button. Both inflate overloads pass the inflated root to bind, which finds each of the thirteen
 * child views by id in field order before calling the private constructor. A missing view stops
 * the search and throws a NullPointerException naming that id, so callers never receive a binding
 * with a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

public final class PersonalInfoEditBinding implements ViewBinding {
  /**
   * Outer view of the layout, cast in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextInputLayout birthdateLayout;

  /**
   * Looked up from the root on its own rather than through birthdateLayout, so this id must be
   * unique in the whole layout, as for the other inputs.
   */
  @NonNull
  public final EditText birthdateTextinput;

  @NonNull
  public final TextView birthdateTitle;

  @NonNull
  public final Button editPersonalDataButton;

  @NonNull
  public final CustomTextInputLayout nameLayout;

  @NonNull
  public final EditText nameTextinput;

  @NonNull
  public final TextView nativeLoginEmailTitle;

  @NonNull
  public final CustomTextInputLayout phoneLayout;

  @NonNull
  public final EditText phoneTextinput;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final CustomTextInputLayout surnamesLayout;

  @NonNull
  public final EditText surnamesTextinput;

  @NonNull
  public final TextView surnamesTitle;

  /**
   * Private so the only path to an instance runs through bind's checks.
   */
  private PersonalInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout birthdateLayout, @NonNull EditText birthdateTextinput,
      @NonNull TextView birthdateTitle, @NonNull Button editPersonalDataButton,
      @NonNull CustomTextInputLayout nameLayout, @NonNull EditText nameTextinput,
      @NonNull TextView nativeLoginEmailTitle, @NonNull CustomTextInputLayout phoneLayout,
      @NonNull EditText phoneTextinput, @NonNull TextView phoneTitle,
      @NonNull CustomTextInputLayout surnamesLayout, @NonNull EditText surnamesTextinput,
      @NonNull TextView surnamesTitle) {
    this.rootView = rootView;
    this.birthdateLayout = birthdateLayout;
    this.birthdateTextinput = birthdateTextinput;
    this.birthdateTitle = birthdateTitle;
    this.editPersonalDataButton = editPersonalDataButton;
    this.nameLayout = nameLayout;
    this.nameTextinput = nameTextinput;
    this.nativeLoginEmailTitle = nativeLoginEmailTitle;
    this.phoneLayout = phoneLayout;
    this.phoneTextinput = phoneTextinput;
    this.phoneTitle = phoneTitle;
    this.surnamesLayout = surnamesLayout;
    this.surnamesTextinput = surnamesTextinput;
    this.surnamesTitle = surnamesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes are not resolved and the
    // caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_account_edit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block carries the missing view's
    // id to the error code below.
    missingId: {
      id = R.id.birthdate_layout;
      CustomTextInputLayout birthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLayout == null) {
        break missingId;
      }

      id = R.id.birthdate_textinput;
      EditText birthdateTextinput = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTextinput == null) {
        break missingId;
      }

      id = R.id.birthdate_title;
      TextView birthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTitle == null) {
        break missingId;
      }

      id = R.id.edit_personal_data_button;
      Button editPersonalDataButton = ViewBindings.findChildViewById(rootView, id);
      if (editPersonalDataButton == null) {
        break missingId;
      }

      id = R.id.name_layout;
      CustomTextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textinput;
      EditText nameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextinput == null) {
        break missingId;
      }

      // The field nativeLoginEmailTitle is bound to the id native_login_email_title and is
      // required like every other view here.
      id = R.id.native_login_email_title;
      TextView nativeLoginEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeLoginEmailTitle == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      CustomTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_textinput;
      EditText phoneTextinput = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextinput == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.surnames_layout;
      CustomTextInputLayout surnamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnamesLayout == null) {
        break missingId;
      }

      id = R.id.surnames_textinput;
      EditText surnamesTextinput = ViewBindings.findChildViewById(rootView, id);
      if (surnamesTextinput == null) {
        break missingId;
      }

      // The field surnamesTitle is looked up under R.id.surnmaes_title; the layout must declare
      // that id spelled exactly this way or bind throws.
      id = R.id.surnmaes_title;
      TextView surnamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (surnamesTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PersonalInfoEditBinding((ConstraintLayout) rootView, birthdateLayout,
          birthdateTextinput, birthdateTitle, editPersonalDataButton, nameLayout, nameTextinput,
          nativeLoginEmailTitle, phoneLayout, phoneTextinput, phoneTitle, surnamesLayout,
          surnamesTextinput, surnamesTitle);
    }
    // If phone_textinput is missing, id holds R.id.phone_textinput, and the message ends with a
    // name like <package>:id/phone_textinput; later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
