/*
 * Wraps a billing-address account layout in an object whose fields point at its views, so screen
 * code can reach them without its own findViewById calls. inflate builds the tree and passes the
 * root to bind, which checks nineteen child IDs in a fixed order. bind stops at the first ID it
 * cannot find and throws with that view's resource name. address_info_container and
 * no_address_container are both required, so the layout must contain both.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Holds nineteen child views plus the root, and all are non-null once bind returns.
 */
public final class MyAccountBillingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with ID add_address_button must be a LinearLayout or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout addAddressButton;

  @NonNull
  public final TextView addAddressButtonText;

  @NonNull
  public final ConstraintLayout addressInfoContainer;

  @NonNull
  public final TextView billingAddress;

  @NonNull
  public final TextView billingAddressTitle;

  @NonNull
  public final TextView billingBlock;

  @NonNull
  public final TextView billingCity;

  @NonNull
  public final TextView billingName;

  @NonNull
  public final TextView billingNameTitle;

  @NonNull
  public final TextView billingPhone;

  @NonNull
  public final TextView docNumber;

  @NonNull
  public final TextView docNumberTitle;

  @NonNull
  public final TextView editBillingAddress;

  @NonNull
  public final TextView editInfo;

  @NonNull
  public final TextView floor;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ConstraintLayout noAddressContainer;

  /**
   * The field name keeps the spelling of its ID, no_billin_address_title. The layout's ID and the
   * R.id reference in bind must use that exact name.
   */
  @NonNull
  public final TextView noBillinAddressTitle;

  @NonNull
  public final TextView urbanization;

  /**
   * Private, and called only from bind, which passes the views in the order the fields are
   * declared.
   */
  private MyAccountBillingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addAddressButton, @NonNull TextView addAddressButtonText,
      @NonNull ConstraintLayout addressInfoContainer, @NonNull TextView billingAddress,
      @NonNull TextView billingAddressTitle, @NonNull TextView billingBlock,
      @NonNull TextView billingCity, @NonNull TextView billingName,
      @NonNull TextView billingNameTitle, @NonNull TextView billingPhone,
      @NonNull TextView docNumber, @NonNull TextView docNumberTitle,
      @NonNull TextView editBillingAddress, @NonNull TextView editInfo, @NonNull TextView floor,
      @NonNull TextView mainTitle, @NonNull ConstraintLayout noAddressContainer,
      @NonNull TextView noBillinAddressTitle, @NonNull TextView urbanization) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addAddressButtonText = addAddressButtonText;
    this.addressInfoContainer = addressInfoContainer;
    this.billingAddress = billingAddress;
    this.billingAddressTitle = billingAddressTitle;
    this.billingBlock = billingBlock;
    this.billingCity = billingCity;
    this.billingName = billingName;
    this.billingNameTitle = billingNameTitle;
    this.billingPhone = billingPhone;
    this.docNumber = docNumber;
    this.docNumberTitle = docNumberTitle;
    this.editBillingAddress = editBillingAddress;
    this.editInfo = editInfo;
    this.floor = floor;
    this.mainTitle = mainTitle;
    this.noAddressContainer = noAddressContainer;
    this.noBillinAddressTitle = noBillinAddressTitle;
    this.urbanization = urbanization;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_my_account_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBillingAddressBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it is the first missing one. For example, if
    // only floor is absent, the first fourteen lookups succeed and the message names floor.
    int id;
    missingId: {
      id = R.id.add_address_button;
      // findChildViewById returns null when no view has this ID. The assignment casts to
      // LinearLayout without a check, so a view of another type with this ID throws
      // ClassCastException instead of the missing-view error.
      LinearLayout addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.add_address_button_text;
      TextView addAddressButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButtonText == null) {
        break missingId;
      }

      id = R.id.address_info_container;
      ConstraintLayout addressInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoContainer == null) {
        break missingId;
      }

      id = R.id.billing_address;
      TextView billingAddress = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.billing_address_title;
      TextView billingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTitle == null) {
        break missingId;
      }

      id = R.id.billing_block;
      TextView billingBlock = ViewBindings.findChildViewById(rootView, id);
      if (billingBlock == null) {
        break missingId;
      }

      id = R.id.billing_city;
      TextView billingCity = ViewBindings.findChildViewById(rootView, id);
      if (billingCity == null) {
        break missingId;
      }

      id = R.id.billing_name;
      TextView billingName = ViewBindings.findChildViewById(rootView, id);
      if (billingName == null) {
        break missingId;
      }

      id = R.id.billing_name_title;
      TextView billingNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingNameTitle == null) {
        break missingId;
      }

      id = R.id.billing_phone;
      TextView billingPhone = ViewBindings.findChildViewById(rootView, id);
      if (billingPhone == null) {
        break missingId;
      }

      id = R.id.doc_number;
      TextView docNumber = ViewBindings.findChildViewById(rootView, id);
      if (docNumber == null) {
        break missingId;
      }

      id = R.id.doc_number_title;
      TextView docNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (docNumberTitle == null) {
        break missingId;
      }

      id = R.id.edit_billing_address;
      TextView editBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (editBillingAddress == null) {
        break missingId;
      }

      id = R.id.edit_info;
      TextView editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.floor;
      TextView floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // no_address_container is checked just like address_info_container, so a layout lacking
      // either fails at bind time rather than when the field is first used.
      id = R.id.no_address_container;
      ConstraintLayout noAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (noAddressContainer == null) {
        break missingId;
      }

      id = R.id.no_billin_address_title;
      TextView noBillinAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (noBillinAddressTitle == null) {
        break missingId;
      }

      id = R.id.urbanization;
      TextView urbanization = ViewBindings.findChildViewById(rootView, id);
      if (urbanization == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child is found. A missing child is
      // therefore reported first, and a wrong root type shows up as ClassCastException.
      return new MyAccountBillingAddressBinding((ConstraintLayout) rootView, addAddressButton,
          addAddressButtonText, addressInfoContainer, billingAddress, billingAddressTitle,
          billingBlock, billingCity, billingName, billingNameTitle, billingPhone, docNumber,
          docNumberTitle, editBillingAddress, editInfo, floor, mainTitle, noAddressContainer,
          noBillinAddressTitle, urbanization);
    }
    // getResourceName gives the full resource name for the ID left by the last lookup. It throws
    // Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
