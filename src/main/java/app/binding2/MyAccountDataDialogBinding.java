/*
 * Binds the custom_myaccount_data_dialog layout to fourteen typed view fields plus its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind, and bind may
 * also wrap a tree built elsewhere. bind resolves each id in turn, leaving id at the last one
 * tried, and on the first null leaves its labeled block to throw a NullPointerException that
 * carries that id's resource name. The private constructor runs only when all fourteen are found,
 * so every public field is non-null for the life of the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CarrefourEditText;

public final class MyAccountDataDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout dataContainer;

  @NonNull
  public final TextView descRemoveDataDialog;

  @NonNull
  public final Button dialogMyaccountButton;

  @NonNull
  public final LinearLayout editEmailLayout;

  @NonNull
  public final LinearLayout editNameLayout;

  @NonNull
  public final LinearLayout editPhoneLayout;

  /**
   * The five edit fields share a project text-input type; each id must name a view of that type,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CarrefourEditText emailEdittext;

  @NonNull
  public final TextView emailErrorMessageTextview;

  @NonNull
  public final CarrefourEditText nameEdittext;

  @NonNull
  public final CarrefourEditText phoneEdittext;

  @NonNull
  public final LinearLayout removeAddressLayout;

  @NonNull
  public final CarrefourEditText repeatEmailEdittext;

  @NonNull
  public final CarrefourEditText surnameEdittext;

  /**
   * Private: only bind calls it, after every argument has been checked against null.
   */
  private MyAccountDataDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout dataContainer,
      @NonNull TextView descRemoveDataDialog, @NonNull Button dialogMyaccountButton,
      @NonNull LinearLayout editEmailLayout, @NonNull LinearLayout editNameLayout,
      @NonNull LinearLayout editPhoneLayout, @NonNull CarrefourEditText emailEdittext,
      @NonNull TextView emailErrorMessageTextview, @NonNull CarrefourEditText nameEdittext,
      @NonNull CarrefourEditText phoneEdittext, @NonNull LinearLayout removeAddressLayout,
      @NonNull CarrefourEditText repeatEmailEdittext, @NonNull CarrefourEditText surnameEdittext) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.dataContainer = dataContainer;
    this.descRemoveDataDialog = descRemoveDataDialog;
    this.dialogMyaccountButton = dialogMyaccountButton;
    this.editEmailLayout = editEmailLayout;
    this.editNameLayout = editNameLayout;
    this.editPhoneLayout = editPhoneLayout;
    this.emailEdittext = emailEdittext;
    this.emailErrorMessageTextview = emailErrorMessageTextview;
    this.nameEdittext = nameEdittext;
    this.phoneEdittext = phoneEdittext;
    this.removeAddressLayout = removeAddressLayout;
    this.repeatEmailEdittext = repeatEmailEdittext;
    this.surnameEdittext = surnameEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached, without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the layout root; attaching, if requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.custom_myaccount_data_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountDataDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Leaving this block by break is the only way to reach the throw; returning from inside it is
    // the success path.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.data_container;
      ConstraintLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.desc_remove_data_dialog;
      TextView descRemoveDataDialog = ViewBindings.findChildViewById(rootView, id);
      if (descRemoveDataDialog == null) {
        break missingId;
      }

      id = R.id.dialog_myaccount_button;
      Button dialogMyaccountButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogMyaccountButton == null) {
        break missingId;
      }

      id = R.id.edit_email_layout;
      LinearLayout editEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      LinearLayout editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.edit_phone_layout;
      LinearLayout editPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneLayout == null) {
        break missingId;
      }

      // Both email_edittext and repeat_email_edittext are required; because lookups follow this
      // order, a layout missing both reports email_edittext.
      id = R.id.email_edittext;
      CarrefourEditText emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.email_error_message_textview;
      TextView emailErrorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorMessageTextview == null) {
        break missingId;
      }

      id = R.id.name_edittext;
      CarrefourEditText nameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      id = R.id.phone_edittext;
      CarrefourEditText phoneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdittext == null) {
        break missingId;
      }

      id = R.id.remove_address_layout;
      LinearLayout removeAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAddressLayout == null) {
        break missingId;
      }

      id = R.id.repeat_email_edittext;
      CarrefourEditText repeatEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (repeatEmailEdittext == null) {
        break missingId;
      }

      id = R.id.surname_edittext;
      CarrefourEditText surnameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (surnameEdittext == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // even though every child was found.
      return new MyAccountDataDialogBinding((ConstraintLayout) rootView, closeImageView,
          dataContainer, descRemoveDataDialog, dialogMyaccountButton, editEmailLayout,
          editNameLayout, editPhoneLayout, emailEdittext, emailErrorMessageTextview, nameEdittext,
          phoneEdittext, removeAddressLayout, repeatEmailEdittext, surnameEdittext);
    }
    // Example: if only surname_edittext is absent, the thirteen earlier lookups succeed, id is
    // R.id.surname_edittext when the block is left, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
