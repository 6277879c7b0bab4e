/*
 * Binds the thirty views of the fragment_my_account_edit_data layout to final typed fields. Both
 * inflate overloads inflate that layout and hand the root to bind, which also accepts a tree the
 * caller already holds. bind looks up the thirty ids in a fixed alphabetical order and stops at
 * the first absent one, so a successful call guarantees every field is non-null. Each found view
 * is cast to its field's declared type, so the layout must use matching view classes as well as
 * matching ids.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CarrefourTextInput;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

/**
 * Fields are assigned once in the private constructor, and only bind calls it, so a binding cannot
 * exist with a missing view. The class does no view setup beyond holding references.
 */
public final class MyAccountEditDataBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; it is the same object, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CarrefourTextInput billingDocNumberTextinput;

  @NonNull
  public final CarrefourSpinner billingDocType;

  @NonNull
  public final LinearLayout billingDocTypeLayout;

  @NonNull
  public final CheckBox billingFavCheck;

  @NonNull
  public final CarrefourTextInput billingNameTextinput;

  @NonNull
  public final CarrefourTextInput billingSurnameTextinput;

  /**
   * This layout field and birthdateTextinput are looked up separately by id. bind does not check
   * that one sits inside the other, only that both exist somewhere under the root.
   */
  @NonNull
  public final CustomTextInputLayout birthdateLayout;

  @NonNull
  public final EditText birthdateTextinput;

  @NonNull
  public final TextView birthdateTitle;

  @NonNull
  public final TextView currentEmailTextview;

  @NonNull
  public final CarrefourTextInput documentNumberTextinput;

  @NonNull
  public final CarrefourSpinner documentTypeSpinner;

  @NonNull
  public final LinearLayout editBillingLayout;

  @NonNull
  public final LinearLayout editEmailLayout;

  @NonNull
  public final LinearLayout editPersonalDataLayout;

  @NonNull
  public final CarrefourTextInput emailTextinput;

  @NonNull
  public final TextView emailTitleTextview;

  @NonNull
  public final Button myAccountEditAddressButton;

  /**
   * Typed as ScrollView, so the view with id my_account_edit_layout must be a ScrollView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ScrollView myAccountEditLayout;

  @NonNull
  public final EditText nameTextinput;

  @NonNull
  public final CustomTextInputLayout nativeLoginEmailLayout;

  @NonNull
  public final TextView nativeLoginEmailTitle;

  @NonNull
  public final CustomTextInputLayout phoneLayout;

  @NonNull
  public final EditText phoneTextinput;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final CarrefourTextInput repeatEmailTextinput;

  @NonNull
  public final TextView secSettingsValidationError;

  @NonNull
  public final CustomTextInputLayout surnamesLayout;

  @NonNull
  public final EditText surnamesTextinput;

  /**
   * The field name mirrors the id surnmaes_title as spelled. The lookup in bind uses
   * R.id.surnmaes_title, so the field and the id must be changed together.
   */
  @NonNull
  public final TextView surnmaesTitle;

  /**
   * The argument order matches the field order and the lookup order in bind. Many arguments share
   * a type, so swapping two of the same type would still compile but bind views to the wrong
   * fields.
   */
  private MyAccountEditDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourTextInput billingDocNumberTextinput,
      @NonNull CarrefourSpinner billingDocType, @NonNull LinearLayout billingDocTypeLayout,
      @NonNull CheckBox billingFavCheck, @NonNull CarrefourTextInput billingNameTextinput,
      @NonNull CarrefourTextInput billingSurnameTextinput,
      @NonNull CustomTextInputLayout birthdateLayout, @NonNull EditText birthdateTextinput,
      @NonNull TextView birthdateTitle, @NonNull TextView currentEmailTextview,
      @NonNull CarrefourTextInput documentNumberTextinput,
      @NonNull CarrefourSpinner documentTypeSpinner, @NonNull LinearLayout editBillingLayout,
      @NonNull LinearLayout editEmailLayout, @NonNull LinearLayout editPersonalDataLayout,
      @NonNull CarrefourTextInput emailTextinput, @NonNull TextView emailTitleTextview,
      @NonNull Button myAccountEditAddressButton, @NonNull ScrollView myAccountEditLayout,
      @NonNull EditText nameTextinput, @NonNull CustomTextInputLayout nativeLoginEmailLayout,
      @NonNull TextView nativeLoginEmailTitle, @NonNull CustomTextInputLayout phoneLayout,
      @NonNull EditText phoneTextinput, @NonNull TextView phoneTitle,
      @NonNull CarrefourTextInput repeatEmailTextinput,
      @NonNull TextView secSettingsValidationError,
      @NonNull CustomTextInputLayout surnamesLayout, @NonNull EditText surnamesTextinput,
      @NonNull TextView surnmaesTitle) {
    // These are plain reference assignments with no checks; non-null values are ensured by bind,
    // the only caller.
    this.rootView = rootView;
    this.billingDocNumberTextinput = billingDocNumberTextinput;
    this.billingDocType = billingDocType;
    this.billingDocTypeLayout = billingDocTypeLayout;
    this.billingFavCheck = billingFavCheck;
    this.billingNameTextinput = billingNameTextinput;
    this.billingSurnameTextinput = billingSurnameTextinput;
    this.birthdateLayout = birthdateLayout;
    this.birthdateTextinput = birthdateTextinput;
    this.birthdateTitle = birthdateTitle;
    this.currentEmailTextview = currentEmailTextview;
    this.documentNumberTextinput = documentNumberTextinput;
    this.documentTypeSpinner = documentTypeSpinner;
    this.editBillingLayout = editBillingLayout;
    this.editEmailLayout = editEmailLayout;
    this.editPersonalDataLayout = editPersonalDataLayout;
    this.emailTextinput = emailTextinput;
    this.emailTitleTextview = emailTitleTextview;
    this.myAccountEditAddressButton = myAccountEditAddressButton;
    this.myAccountEditLayout = myAccountEditLayout;
    this.nameTextinput = nameTextinput;
    this.nativeLoginEmailLayout = nativeLoginEmailLayout;
    this.nativeLoginEmailTitle = nativeLoginEmailTitle;
    this.phoneLayout = phoneLayout;
    this.phoneTextinput = phoneTextinput;
    this.phoneTitle = phoneTitle;
    this.repeatEmailTextinput = repeatEmailTextinput;
    this.secSettingsValidationError = secSettingsValidationError;
    this.surnamesLayout = surnamesLayout;
    this.surnamesTextinput = surnamesTextinput;
    this.surnmaesTitle = surnmaesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountEditDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and the result is not
    // attached. Callers add getRoot to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountEditDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies LayoutParams here. If attachToParent is true and parent is
    // null, the call reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_account_edit_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView, the inflated root stays in parent even though no binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static MyAccountEditDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: suppose every view through document_type_spinner is present but edit_billing_layout
    // is absent. Then id equals R.id.edit_billing_layout at the break, the remaining seventeen
    // lookups never run, and the exception names that id.
    missingId: {
      id = R.id.billing_doc_number_textinput;
      // findChildViewById searches only the descendants of rootView. When an id appears more than
      // once, the match in the earliest child subtree is returned.
      CarrefourTextInput billingDocNumberTextinput = ViewBindings.findChildViewById(rootView, id);
      if (billingDocNumberTextinput == null) {
        break missingId;
      }

      id = R.id.billing_doc_type;
      // The found view is cast to the declared local type on assignment. A view with this id that
      // is not the app's custom spinner type throws ClassCastException rather than the
      // missing-view exception.
      CarrefourSpinner billingDocType = ViewBindings.findChildViewById(rootView, id);
      if (billingDocType == null) {
        break missingId;
      }

      id = R.id.billing_doc_type_layout;
      LinearLayout billingDocTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingDocTypeLayout == null) {
        break missingId;
      }

      id = R.id.billing_fav_check;
      CheckBox billingFavCheck = ViewBindings.findChildViewById(rootView, id);
      if (billingFavCheck == null) {
        break missingId;
      }

      id = R.id.billing_name_textinput;
      CarrefourTextInput billingNameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (billingNameTextinput == null) {
        break missingId;
      }

      id = R.id.billing_surname_textinput;
      CarrefourTextInput billingSurnameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (billingSurnameTextinput == null) {
        break missingId;
      }

      id = R.id.birthdate_layout;
      // Typed as CustomTextInputLayout, so the view must be that class or a subclass. The same
      // requirement applies to nativeLoginEmailLayout, phoneLayout and surnamesLayout, whose
      // lookups follow the same pattern.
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

      id = R.id.current_email_textview;
      TextView currentEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTextview == null) {
        break missingId;
      }

      id = R.id.document_number_textinput;
      CarrefourTextInput documentNumberTextinput = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberTextinput == null) {
        break missingId;
      }

      id = R.id.document_type_spinner;
      CarrefourSpinner documentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSpinner == null) {
        break missingId;
      }

      id = R.id.edit_billing_layout;
      LinearLayout editBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBillingLayout == null) {
        break missingId;
      }

      id = R.id.edit_email_layout;
      LinearLayout editEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_personal_data_layout;
      LinearLayout editPersonalDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPersonalDataLayout == null) {
        break missingId;
      }

      id = R.id.email_textinput;
      // This must be the custom text input type, like billingDocNumberTextinput and
      // repeatEmailTextinput, while nameTextinput and surnamesTextinput are plain EditText views.
      // Changing these view classes in the layout makes the casts here fail.
      CarrefourTextInput emailTextinput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextinput == null) {
        break missingId;
      }

      id = R.id.email_title_textview;
      TextView emailTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleTextview == null) {
        break missingId;
      }

      id = R.id.my_account_edit_address_button;
      Button myAccountEditAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (myAccountEditAddressButton == null) {
        break missingId;
      }

      id = R.id.my_account_edit_layout;
      ScrollView myAccountEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAccountEditLayout == null) {
        break missingId;
      }

      id = R.id.name_textinput;
      EditText nameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextinput == null) {
        break missingId;
      }

      id = R.id.native_login_email_layout;
      CustomTextInputLayout nativeLoginEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeLoginEmailLayout == null) {
        break missingId;
      }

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

      id = R.id.repeat_email_textinput;
      CarrefourTextInput repeatEmailTextinput = ViewBindings.findChildViewById(rootView, id);
      if (repeatEmailTextinput == null) {
        break missingId;
      }

      id = R.id.sec_settings_validation_error;
      // This is a plain TextView lookup. bind neither reads nor changes its text or visibility.
      TextView secSettingsValidationError = ViewBindings.findChildViewById(rootView, id);
      if (secSettingsValidationError == null) {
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

      // This is the last lookup; reaching the return below means all thirty ids resolved.
      id = R.id.surnmaes_title;
      TextView surnmaesTitle = ViewBindings.findChildViewById(rootView, id);
      if (surnmaesTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirty lookups pass. A different root
      // type throws ClassCastException here.
      return new MyAccountEditDataBinding((ConstraintLayout) rootView, billingDocNumberTextinput,
          billingDocType, billingDocTypeLayout, billingFavCheck, billingNameTextinput,
          billingSurnameTextinput, birthdateLayout, birthdateTextinput, birthdateTitle,
          currentEmailTextview, documentNumberTextinput, documentTypeSpinner, editBillingLayout,
          editEmailLayout, editPersonalDataLayout, emailTextinput, emailTitleTextview,
          myAccountEditAddressButton, myAccountEditLayout, nameTextinput, nativeLoginEmailLayout,
          nativeLoginEmailTitle, phoneLayout, phoneTextinput, phoneTitle, repeatEmailTextinput,
          secSettingsValidationError, surnamesLayout, surnamesTextinput, surnmaesTitle);
    }
    // Turns the integer id into its package-qualified resource name for the message. This line
    // runs only after a break, so id always holds the id that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the @NonNull return holds on
    // every normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
