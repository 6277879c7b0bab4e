/*
 * Binds the fragment_checkout_shipping_address layout to typed references to its info text, cancel
 * and save buttons, address recycler, scroll view and title. inflate builds the tree detached,
 * optionally adds it to the given parent, and always ends in bind. bind can also be called on a
 * tree inflated elsewhere. It looks up each required child in field order and throws
 * NullPointerException naming the first id not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class ShippingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addAddressInfo;

  @NonNull
  public final MaterialButton buttonCancelAddress;

  @NonNull
  public final MaterialButton buttonSaveAddress;

  @NonNull
  public final RecyclerView recyclerAddress;

  @NonNull
  public final ScrollView svAddress;

  @NonNull
  public final AppCompatTextView textTitleAddress;

  private ShippingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addAddressInfo, @NonNull MaterialButton buttonCancelAddress,
      @NonNull MaterialButton buttonSaveAddress, @NonNull RecyclerView recyclerAddress,
      @NonNull ScrollView svAddress, @NonNull AppCompatTextView textTitleAddress) {
    this.rootView = rootView;
    this.addAddressInfo = addAddressInfo;
    this.buttonCancelAddress = buttonCancelAddress;
    this.buttonSaveAddress = buttonSaveAddress;
    this.recyclerAddress = recyclerAddress;
    this.svAddress = svAddress;
    this.textTitleAddress = textTitleAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which bind needs. The parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_address, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_address_info;
      AppCompatTextView addAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addAddressInfo == null) {
        break missingId;
      }

      id = R.id.button_cancel_address;
      // A view with this id but a class other than MaterialButton throws ClassCastException at
      // this assignment, not the missing-view exception.
      MaterialButton buttonCancelAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelAddress == null) {
        break missingId;
      }

      id = R.id.button_save_address;
      MaterialButton buttonSaveAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAddress == null) {
        break missingId;
      }

      id = R.id.recycler_address;
      RecyclerView recyclerAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddress == null) {
        break missingId;
      }

      id = R.id.svAddress;
      // For example, if svAddress is absent, the four earlier views are found, id is
      // R.id.svAddress at the break, and text_title_address is never checked.
      ScrollView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.text_title_address;
      AppCompatTextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. buttonCancelAddress and buttonSaveAddress share
      // a type, so their order here must match the constructor.
      return new ShippingAddressBinding((ConstraintLayout) rootView, addAddressInfo,
          buttonCancelAddress, buttonSaveAddress, recyclerAddress, svAddress, textTitleAddress);
    }
    // Reached only after a break, so id names the first missing view. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
