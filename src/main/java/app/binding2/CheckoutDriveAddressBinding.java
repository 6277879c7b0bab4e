/*
 * Gives typed access to the views of a checkout drive-address layout. The inflate overloads build
 * the view tree and pass its root to bind, which looks up each required child by ID and throws as
 * soon as one is absent. The object only holds view references, all set once in the constructor,
 * and getRoot returns the layout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

/**
 * Every public field is final and non-null once bind returns. formReferencesView is the same
 * ConstraintLayout object as the private rootView, so a root of any other type fails with
 * ClassCastException.
 */
public final class CheckoutDriveAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelDrive;

  @NonNull
  public final MaterialButton buttonSaveDrive;

  @NonNull
  public final CarrefourSpinner cardDriveSelector;

  @NonNull
  public final ConstraintLayout formReferencesView;

  @NonNull
  public final AppCompatTextView textHintDrive;

  @NonNull
  public final AppCompatTextView textSelectDrive;

  @NonNull
  public final AppCompatTextView textTitleAddress;

  @NonNull
  public final ConstraintLayout viewDrive;

  /**
   * Private, so instances come only from bind, which has found every argument before calling this.
   */
  private CheckoutDriveAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancelDrive, @NonNull MaterialButton buttonSaveDrive,
      @NonNull CarrefourSpinner cardDriveSelector, @NonNull ConstraintLayout formReferencesView,
      @NonNull AppCompatTextView textHintDrive, @NonNull AppCompatTextView textSelectDrive,
      @NonNull AppCompatTextView textTitleAddress, @NonNull ConstraintLayout viewDrive) {
    this.rootView = rootView;
    this.buttonCancelDrive = buttonCancelDrive;
    this.buttonSaveDrive = buttonSaveDrive;
    this.cardDriveSelector = cardDriveSelector;
    this.formReferencesView = formReferencesView;
    this.textHintDrive = textHintDrive;
    this.textSelectDrive = textSelectDrive;
    this.textTitleAddress = textTitleAddress;
    this.viewDrive = viewDrive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutDriveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutDriveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. With attach true, inflate would return the parent instead, so
    // attaching is done below and bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_checkout_drive_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutDriveAddressBinding bind(@NonNull View rootView) {
    // The ID is set before each lookup, so after a break it holds the first ID that was not found.
    int id;
    missingId: {
      id = R.id.buttonCancelDrive;
      MaterialButton buttonCancelDrive = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelDrive == null) {
        break missingId;
      }

      id = R.id.buttonSaveDrive;
      MaterialButton buttonSaveDrive = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveDrive == null) {
        break missingId;
      }

      id = R.id.card_drive_selector;
      CarrefourSpinner cardDriveSelector = ViewBindings.findChildViewById(rootView, id);
      if (cardDriveSelector == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a field
      ConstraintLayout formReferencesView = (ConstraintLayout) rootView;

      id = R.id.textHintDrive;
      AppCompatTextView textHintDrive = ViewBindings.findChildViewById(rootView, id);
      if (textHintDrive == null) {
        break missingId;
      }

      id = R.id.text_select_drive;
      AppCompatTextView textSelectDrive = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDrive == null) {
        break missingId;
      }

      id = R.id.textTitleAddress;
      AppCompatTextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      id = R.id.view_drive;
      ConstraintLayout viewDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewDrive == null) {
        break missingId;
      }

      return new CheckoutDriveAddressBinding((ConstraintLayout) rootView, buttonCancelDrive,
          buttonSaveDrive, cardDriveSelector, formReferencesView, textHintDrive, textSelectDrive,
          textTitleAddress, viewDrive);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
