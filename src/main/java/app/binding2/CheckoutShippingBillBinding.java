/*
 * Gives typed, non-null access to the views of the checkout shipping-bill layout, so callers do
 * not repeat id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which resolves
 * eighteen child views by id and hands them, with the root, to the private constructor. If any of
 * those views is absent, bind stops at the first missing one and throws NullPointerException
 * naming its resource, so a binding object exists only when every field could be filled. After
 * construction the fields never change.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

/**
 * Holds one final reference for each view looked up in bind, plus the root. The fields stay tied
 * to the tree they were bound from, so each new inflate produces a separate binding over a
 * separate tree.
 */
public final class CheckoutShippingBillBinding implements ViewBinding {
  /**
   * The root stays private and is exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addAddressInfo;

  @NonNull
  public final MaterialButton buttonCancelShipping;

  @NonNull
  public final MaterialButton buttonSaveShipping;

  @NonNull
  public final CardView cardInputDni;

  @NonNull
  public final CardView cardInputName;

  @NonNull
  public final CarrefourSpinner cardInputSpinnerDni;

  @NonNull
  public final CardView cardInputSurname;

  @NonNull
  public final ConstraintLayout clDocument;

  @NonNull
  public final AppCompatEditText editDni;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editSurname;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerAddress;

  @NonNull
  public final AppCompatTextView textTitleDni;

  @NonNull
  public final AppCompatTextView textTitleName;

  @NonNull
  public final AppCompatTextView textTitleShipping;

  @NonNull
  public final AppCompatTextView textTitleShippingAddress;

  @NonNull
  public final AppCompatTextView textTitleSurname;

  private CheckoutShippingBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addAddressInfo, @NonNull MaterialButton buttonCancelShipping,
      @NonNull MaterialButton buttonSaveShipping, @NonNull CardView cardInputDni,
      @NonNull CardView cardInputName, @NonNull CarrefourSpinner cardInputSpinnerDni,
      @NonNull CardView cardInputSurname, @NonNull ConstraintLayout clDocument,
      @NonNull AppCompatEditText editDni, @NonNull AppCompatEditText editName,
      @NonNull AppCompatEditText editSurname, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerAddress, @NonNull AppCompatTextView textTitleDni,
      @NonNull AppCompatTextView textTitleName, @NonNull AppCompatTextView textTitleShipping,
      @NonNull AppCompatTextView textTitleShippingAddress,
      @NonNull AppCompatTextView textTitleSurname) {
    this.rootView = rootView;
    this.addAddressInfo = addAddressInfo;
    this.buttonCancelShipping = buttonCancelShipping;
    this.buttonSaveShipping = buttonSaveShipping;
    this.cardInputDni = cardInputDni;
    this.cardInputName = cardInputName;
    this.cardInputSpinnerDni = cardInputSpinnerDni;
    this.cardInputSurname = cardInputSurname;
    this.clDocument = clDocument;
    this.editDni = editDni;
    this.editName = editName;
    this.editSurname = editSurname;
    this.guideline = guideline;
    this.recyclerAddress = recyclerAddress;
    this.textTitleDni = textTitleDni;
    this.textTitleName = textTitleName;
    this.textTitleShipping = textTitleShipping;
    this.textTitleShippingAddress = textTitleShippingAddress;
    this.textTitleSurname = textTitleSurname;
  }

  /**
   * Returns the exact view given to bind rather than a copy, so changes made through it appear in
   * the live tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container until a caller adds it to one.
   */
  @NonNull
  public static CheckoutShippingBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static CheckoutShippingBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters are built for that
    // container; attach stays false, so the call returns the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_bill, parent, false);
    // Attaching here rather than through the inflater matters: with attach set, inflate would
    // return the parent instead, and bind would then search from the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutShippingBillBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path after it; reaching
    // the return inside it means all eighteen views were found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one here; for example, addAddressInfo is reported before either button.
      id = R.id.addAddressInfo;
      AppCompatTextView addAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addAddressInfo == null) {
        break missingId;
      }

      id = R.id.buttonCancelShipping;
      MaterialButton buttonCancelShipping = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelShipping == null) {
        break missingId;
      }

      id = R.id.buttonSaveShipping;
      MaterialButton buttonSaveShipping = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveShipping == null) {
        break missingId;
      }

      id = R.id.cardInputDni;
      CardView cardInputDni = ViewBindings.findChildViewById(rootView, id);
      if (cardInputDni == null) {
        break missingId;
      }

      id = R.id.cardInputName;
      CardView cardInputName = ViewBindings.findChildViewById(rootView, id);
      if (cardInputName == null) {
        break missingId;
      }

      id = R.id.cardInputSpinnerDni;
      CarrefourSpinner cardInputSpinnerDni = ViewBindings.findChildViewById(rootView, id);
      if (cardInputSpinnerDni == null) {
        break missingId;
      }

      id = R.id.cardInputSurname;
      CardView cardInputSurname = ViewBindings.findChildViewById(rootView, id);
      if (cardInputSurname == null) {
        break missingId;
      }

      id = R.id.clDocument;
      ConstraintLayout clDocument = ViewBindings.findChildViewById(rootView, id);
      if (clDocument == null) {
        break missingId;
      }

      id = R.id.editDni;
      AppCompatEditText editDni = ViewBindings.findChildViewById(rootView, id);
      if (editDni == null) {
        break missingId;
      }

      // This id uses underscores, unlike the field it fills, as does edit_surname below. Renaming
      // either id in the layout must be matched in these lookups.
      id = R.id.edit_name;
      AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_surname;
      AppCompatEditText editSurname = ViewBindings.findChildViewById(rootView, id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recyclerAddress;
      RecyclerView recyclerAddress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAddress == null) {
        break missingId;
      }

      id = R.id.textTitleDni;
      AppCompatTextView textTitleDni = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDni == null) {
        break missingId;
      }

      id = R.id.textTitleName;
      AppCompatTextView textTitleName = ViewBindings.findChildViewById(rootView, id);
      if (textTitleName == null) {
        break missingId;
      }

      id = R.id.textTitleShipping;
      AppCompatTextView textTitleShipping = ViewBindings.findChildViewById(rootView, id);
      if (textTitleShipping == null) {
        break missingId;
      }

      id = R.id.textTitleShippingAddress;
      AppCompatTextView textTitleShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleShippingAddress == null) {
        break missingId;
      }

      id = R.id.textTitleSurname;
      AppCompatTextView textTitleSurname = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSurname == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type could be.
      return new CheckoutShippingBillBinding((ConstraintLayout) rootView, addAddressInfo,
          buttonCancelShipping, buttonSaveShipping, cardInputDni, cardInputName,
          cardInputSpinnerDni, cardInputSurname, clDocument, editDni, editName, editSurname,
          guideline, recyclerAddress, textTitleDni, textTitleName, textTitleShipping,
          textTitleShippingAddress, textTitleSurname);
    }
    // id still holds the lookup that failed. For example, if editDni is absent, id equals
    // R.id.editDni, and getResourceName returns its full name in package:type/entry form, which
    // becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Rather than returning a partly filled binding, bind signals a layout that lacks a required
    // view with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
