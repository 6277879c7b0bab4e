/*
 * Binds the address-management layout: a RecyclerView, a no-address container with its label, an
 * add-address control with text and icon, a postal-code block, a save button, and a
 * NestedScrollView with its inner container. inflate produces the tree and bind resolves fifteen
 * fields, fourteen by child lookup and one, mainContainer, by reusing the root. Lookups run in
 * field order and the first null aborts with the missing ID's resource name. The binding only
 * holds references; it changes no visibility or content itself.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentMyAccountAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a Button, so callers handle it as a plain container
   * view.
   */
  @NonNull
  public final ConstraintLayout addAddressButton;

  @NonNull
  public final TextView addAddressButtonText;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final TextView completeAddressLabel;

  /**
   * Holds the same object as rootView and getRoot(), so changes made through either name affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ConstraintLayout noAddressContainer;

  @NonNull
  public final TextView noAddressLabel;

  @NonNull
  public final TextView postalCode;

  @NonNull
  public final ConstraintLayout postalCodeContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout scrollContainer;

  /**
   * Typed as plain View, so any view class found at that ID passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View separatorLine;

  /**
   * Private, so bind is the only path to an instance, and only after all fourteen lookups succeed.
   */
  private FragmentMyAccountAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addAddressButton, @NonNull TextView addAddressButtonText,
      @NonNull ImageView addIcon, @NonNull RecyclerView addressesList,
      @NonNull ConstraintLayout buttonContainer, @NonNull TextView completeAddressLabel,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout noAddressContainer,
      @NonNull TextView noAddressLabel, @NonNull TextView postalCode,
      @NonNull ConstraintLayout postalCodeContainer, @NonNull Button saveButton,
      @NonNull NestedScrollView scroll, @NonNull ConstraintLayout scrollContainer,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addAddressButtonText = addAddressButtonText;
    this.addIcon = addIcon;
    this.addressesList = addressesList;
    this.buttonContainer = buttonContainer;
    this.completeAddressLabel = completeAddressLabel;
    this.mainContainer = mainContainer;
    this.noAddressContainer = noAddressContainer;
    this.noAddressLabel = noAddressLabel;
    this.postalCode = postalCode;
    this.postalCodeContainer = postalCodeContainer;
    this.saveButton = saveButton;
    this.scroll = scroll;
    this.scrollContainer = scrollContainer;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not handed to the inflater; attaching happens by hand below, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_account_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountAddressesBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id at the ID that failed and jumps to the throw after this
    // block.
    missingId: {
      id = R.id.add_address_button;
      ConstraintLayout addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.add_address_button_text;
      TextView addAddressButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButtonText == null) {
        break missingId;
      }

      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.addresses_list;
      // The assignment's type drives the generic lookup's cast, so a non-RecyclerView at this ID
      // throws ClassCastException rather than returning null.
      RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.complete_address_label;
      TextView completeAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (completeAddressLabel == null) {
        break missingId;
      }

      // findChildViewById looks only among the root's children, so the root's own ID would never
      // match. The root is therefore cast directly, and no null check is needed because rootView
      // is non-null.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.no_address_container;
      ConstraintLayout noAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAddressContainer == null) {
        break missingId;
      }

      id = R.id.no_address_label;
      TextView noAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAddressLabel == null) {
        break missingId;
      }

      id = R.id.postal_code;
      TextView postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_container;
      ConstraintLayout postalCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      // Requires a NestedScrollView, or a subclass of it, at this ID.
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as mainContainer, so both
      // fields hold one object.
      return new FragmentMyAccountAddressesBinding((ConstraintLayout) rootView, addAddressButton,
          addAddressButtonText, addIcon, addressesList, buttonContainer, completeAddressLabel,
          mainContainer, noAddressContainer, noAddressLabel, postalCode, postalCodeContainer,
          saveButton, scroll, scrollContainer, separatorLine);
    }
    // If, say, scroll is absent, the eleven earlier lookups succeed, id is R.id.scroll, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
