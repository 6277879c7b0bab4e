/*
 * Holds typed references to the views of the fragment_drive layout, so callers reach them as
 * fields instead of repeating id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up every required child by id in a fixed order, and only when all
 * are present does it pass them to the private constructor. A missing child stops binding with a
 * NullPointerException that names the resource, so an instance always has every field filled. The
 * ConstraintLayout root is kept privately and returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. The public fields
 * are final and set once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentDriveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view bind received, not a child
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final CardView cardDelivery;

  @NonNull
  public final CardView cardDrive;

  @NonNull
  public final AppCompatImageView imageArrowDelivery;

  @NonNull
  public final AppCompatImageView imageArrowDrive;

  @NonNull
  public final AppCompatImageView imageDelivery;

  @NonNull
  public final AppCompatImageView imageDrive;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView optionLayout;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView fields, so bind accepts any
   * TextView carrying optionText; narrowing this type would make the assignment in bind throw for
   * a view of a wider class.
   */
  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextInputEditText postalCodeEt;

  @NonNull
  public final TextInputLayout postalCodeEtLayout;

  @NonNull
  public final MaterialButton postalCodeSearchButton;

  @NonNull
  public final RecyclerView recyclerDeliveryCosts;

  @NonNull
  public final RecyclerView recyclerDriveCosts;

  @NonNull
  public final RecyclerView recyclerDriveTimeAvailability;

  @NonNull
  public final RecyclerView recyclerShippingAddressDelivery;

  @NonNull
  public final AppCompatTextView shopListTextButton;

  @NonNull
  public final AppCompatTextView shopListTextError;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textAddAddress;

  @NonNull
  public final AppCompatTextView textDelivery;

  @NonNull
  public final AppCompatTextView textDrive;

  @NonNull
  public final AppCompatTextView textSelectDrive;

  @NonNull
  public final AppCompatTextView textTitleDelivery;

  @NonNull
  public final AppCompatTextView textTitleDrive;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewDelivery;

  @NonNull
  public final ConstraintLayout viewDrive;

  /**
   * Typed as View, so the view carrying view_separator can be any widget; bind only checks that it
   * exists.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorDelivery;

  @NonNull
  public final View viewSeparatorDrive;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded;
   * the arguments follow field order and are stored as given, with no further checks.
   */
  private FragmentDriveBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonConfirm,
      @NonNull CardView cardDelivery, @NonNull CardView cardDrive,
      @NonNull AppCompatImageView imageArrowDelivery, @NonNull AppCompatImageView imageArrowDrive,
      @NonNull AppCompatImageView imageDelivery, @NonNull AppCompatImageView imageDrive,
      @NonNull NestedScrollView nestedScrollView, @NonNull CardView optionLayout,
      @NonNull TextView optionText, @NonNull TextInputEditText postalCodeEt,
      @NonNull TextInputLayout postalCodeEtLayout, @NonNull MaterialButton postalCodeSearchButton,
      @NonNull RecyclerView recyclerDeliveryCosts, @NonNull RecyclerView recyclerDriveCosts,
      @NonNull RecyclerView recyclerDriveTimeAvailability,
      @NonNull RecyclerView recyclerShippingAddressDelivery,
      @NonNull AppCompatTextView shopListTextButton, @NonNull AppCompatTextView shopListTextError,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textAddAddress,
      @NonNull AppCompatTextView textDelivery, @NonNull AppCompatTextView textDrive,
      @NonNull AppCompatTextView textSelectDrive, @NonNull AppCompatTextView textTitleDelivery,
      @NonNull AppCompatTextView textTitleDrive, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewDelivery, @NonNull ConstraintLayout viewDrive,
      @NonNull View viewSeparator, @NonNull View viewSeparatorDelivery,
      @NonNull View viewSeparatorDrive) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.cardDelivery = cardDelivery;
    this.cardDrive = cardDrive;
    this.imageArrowDelivery = imageArrowDelivery;
    this.imageArrowDrive = imageArrowDrive;
    this.imageDelivery = imageDelivery;
    this.imageDrive = imageDrive;
    this.nestedScrollView = nestedScrollView;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.postalCodeEt = postalCodeEt;
    this.postalCodeEtLayout = postalCodeEtLayout;
    this.postalCodeSearchButton = postalCodeSearchButton;
    this.recyclerDeliveryCosts = recyclerDeliveryCosts;
    this.recyclerDriveCosts = recyclerDriveCosts;
    this.recyclerDriveTimeAvailability = recyclerDriveTimeAvailability;
    this.recyclerShippingAddressDelivery = recyclerShippingAddressDelivery;
    this.shopListTextButton = shopListTextButton;
    this.shopListTextError = shopListTextError;
    this.tabLayout = tabLayout;
    this.textAddAddress = textAddAddress;
    this.textDelivery = textDelivery;
    this.textDrive = textDrive;
    this.textSelectDrive = textSelectDrive;
    this.textTitleDelivery = textTitleDelivery;
    this.textTitleDrive = textTitleDrive;
    this.viewBottom = viewBottom;
    this.viewDelivery = viewDelivery;
    this.viewDrive = viewDrive;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorDelivery = viewSeparatorDelivery;
    this.viewSeparatorDrive = viewSeparatorDrive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call: the view inflate created, or the one passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent from the layout's attributes while leaving the root detached; attaching happens in
    // the next step, and only on request.
    View root = inflater.inflate(R.layout.fragment_drive, parent, false);
    // When true, the root is added as the parent's last child before binding, so the returned
    // binding's root already sits in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated roots go through the same lookup as roots supplied from outside, so a layout that
    // lacks a required id fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentDriveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The labeled block is the success path. Each lookup that returns null leaves it with break,
    // skipping the return, and control falls to the code after the block, which reports id.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.button_confirm;
      // The result is cast to the declared type with no check inside the call. If a view with this
      // id exists but is not a MaterialButton, the assignment throws ClassCastException rather
      // than reporting a missing view.
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.card_delivery;
      CardView cardDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardDelivery == null) {
        break missingId;
      }

      id = R.id.card_drive;
      CardView cardDrive = ViewBindings.findChildViewById(rootView, id);
      if (cardDrive == null) {
        break missingId;
      }

      id = R.id.image_arrow_delivery;
      AppCompatImageView imageArrowDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDelivery == null) {
        break missingId;
      }

      id = R.id.image_arrow_drive;
      AppCompatImageView imageArrowDrive = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDrive == null) {
        break missingId;
      }

      id = R.id.image_delivery;
      AppCompatImageView imageDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = R.id.image_drive;
      AppCompatImageView imageDrive = ViewBindings.findChildViewById(rootView, id);
      if (imageDrive == null) {
        break missingId;
      }

      // Ids such as nestedScrollView, optionLayout and optionText use the layout's own spelling,
      // which mixes camelCase with snake_case; each R.id constant here must match the layout
      // exactly or this file stops compiling.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.optionLayout;
      CardView optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.postal_code_et;
      TextInputEditText postalCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEt == null) {
        break missingId;
      }

      id = R.id.postal_code_et_layout;
      TextInputLayout postalCodeEtLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEtLayout == null) {
        break missingId;
      }

      id = R.id.postal_code_search_button;
      MaterialButton postalCodeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeSearchButton == null) {
        break missingId;
      }

      id = R.id.recycler_delivery_costs;
      RecyclerView recyclerDeliveryCosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeliveryCosts == null) {
        break missingId;
      }

      id = R.id.recycler_drive_costs;
      RecyclerView recyclerDriveCosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDriveCosts == null) {
        break missingId;
      }

      id = R.id.recycler_drive_time_availability;
      RecyclerView recyclerDriveTimeAvailability = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDriveTimeAvailability == null) {
        break missingId;
      }

      id = R.id.recycler_shipping_address_delivery;
      RecyclerView recyclerShippingAddressDelivery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShippingAddressDelivery == null) {
        break missingId;
      }

      id = R.id.shop_list_text_button;
      AppCompatTextView shopListTextButton = ViewBindings.findChildViewById(rootView, id);
      if (shopListTextButton == null) {
        break missingId;
      }

      id = R.id.shop_list_text_error;
      AppCompatTextView shopListTextError = ViewBindings.findChildViewById(rootView, id);
      if (shopListTextError == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_add_address;
      AppCompatTextView textAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddAddress == null) {
        break missingId;
      }

      id = R.id.text_delivery;
      AppCompatTextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.text_drive;
      AppCompatTextView textDrive = ViewBindings.findChildViewById(rootView, id);
      if (textDrive == null) {
        break missingId;
      }

      id = R.id.text_select_drive;
      AppCompatTextView textSelectDrive = ViewBindings.findChildViewById(rootView, id);
      if (textSelectDrive == null) {
        break missingId;
      }

      id = R.id.text_title_delivery;
      AppCompatTextView textTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDelivery == null) {
        break missingId;
      }

      id = R.id.text_title_drive;
      AppCompatTextView textTitleDrive = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDrive == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_delivery;
      ConstraintLayout viewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewDelivery == null) {
        break missingId;
      }

      // This lookup comes after view_delivery, so if both are absent the reported id is
      // view_delivery, because lookups run top to bottom and stop at the first null.
      id = R.id.viewDrive;
      ConstraintLayout viewDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewDrive == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_delivery;
      View viewSeparatorDelivery = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDelivery == null) {
        break missingId;
      }

      // Passing this last check means every lookup in the block returned a view, which is the only
      // way to reach the constructor call.
      id = R.id.view_separator_drive;
      View viewSeparatorDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDrive == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, even though every child was found.
      return new FragmentDriveBinding((ConstraintLayout) rootView, buttonConfirm, cardDelivery,
          cardDrive, imageArrowDelivery, imageArrowDrive, imageDelivery, imageDrive,
          nestedScrollView, optionLayout, optionText, postalCodeEt, postalCodeEtLayout,
          postalCodeSearchButton, recyclerDeliveryCosts, recyclerDriveCosts,
          recyclerDriveTimeAvailability, recyclerShippingAddressDelivery, shopListTextButton,
          shopListTextError, tabLayout, textAddAddress, textDelivery, textDrive, textSelectDrive,
          textTitleDelivery, textTitleDrive, viewBottom, viewDelivery, viewDrive, viewSeparator,
          viewSeparatorDelivery, viewSeparatorDrive);
    }
    // Reached only after a break. getResourceName turns the int into the full package:type/entry
    // form; for example, with button_confirm and card_delivery found but card_drive absent, the
    // name ends in id/card_drive.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended directly to the prefix, giving Missing required view with ID: followed
    // by the package, a colon and id/card_drive. The exception type is NullPointerException even
    // though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
