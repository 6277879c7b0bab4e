/*
 * Binds the views of the add-address form layout to typed public fields, so callers can reach each
 * input, title and layout directly. Both inflate overloads expand the layout resource, optionally
 * attach it to a parent, and pass its root to bind. bind looks up every required id under that
 * root in one fixed order. It calls the private constructor only after all of them are found. The
 * first absent id ends the search and is reported as a NullPointerException that names that id. An
 * instance keeps only references into the view tree it was built from, and getRoot hands back that
 * same root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

public final class AddAddressBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. It is the view bind received, cast
   * to ConstraintLayout, so bind accepts only a root of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAddressButton;

  @NonNull
  public final CustomTextInputLayout addressLayout;

  /**
   * Unlike the other inputs, this one and placeTextinput are AutoCompleteTextView, so they can
   * show a suggestion dropdown while the rest are plain EditText.
   */
  @NonNull
  public final AutoCompleteTextView addressTextinput;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final CustomTextInputLayout blockLayout;

  @NonNull
  public final EditText blockTextinput;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final CustomTextInputLayout contactLayout;

  @NonNull
  public final EditText contactPhoneTextinput;

  @NonNull
  public final EditText contactTextinput;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final CustomTextInputLayout cpLayout;

  @NonNull
  public final EditText cpTextinput;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final CustomTextInputLayout doorLayout;

  @NonNull
  public final EditText doorTextinput;

  @NonNull
  public final TextView doorTitle;

  @NonNull
  public final CustomTextInputLayout escLayout;

  @NonNull
  public final EditText escTextinput;

  @NonNull
  public final TextView escTitle;

  @NonNull
  public final CustomTextInputLayout floorLayout;

  @NonNull
  public final EditText floorTextinput;

  @NonNull
  public final TextView floorTitle;

  @NonNull
  public final CustomTextInputLayout numberLayout;

  @NonNull
  public final EditText numberTextinput;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final CustomTextInputLayout observationsLayout;

  @NonNull
  public final EditText observationsTextinput;

  @NonNull
  public final TextView observationsTitle;

  /**
   * Only a layout and a title are bound for the phone group, with no input field of its own. Every
   * other titled group except the province pairs a layout, an input and a title.
   */
  @NonNull
  public final CustomTextInputLayout phoneLayout;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final CustomTextInputLayout placeLayout;

  @NonNull
  public final AutoCompleteTextView placeTextinput;

  @NonNull
  public final TextView placeTitle;

  /**
   * The province is picked through this spinner rather than typed, so no province input or layout
   * field exists.
   */
  @NonNull
  public final CarrefourSpinner provinceSelector;

  @NonNull
  public final TextView provinceTitle;

  @NonNull
  public final CustomTextInputLayout urbLayout;

  @NonNull
  public final EditText urbTextinput;

  @NonNull
  public final TextView urbTitle;

  /**
   * A second ConstraintLayout, found by id inside the root and distinct from rootView. It is the
   * last view bind looks up.
   */
  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private, so only bind can build an instance, which means every field is set from a lookup that
   * was already checked for null.
   */
  private AddAddressBinding(@NonNull ConstraintLayout rootView, @NonNull Button addAddressButton,
      @NonNull CustomTextInputLayout addressLayout, @NonNull AutoCompleteTextView addressTextinput,
      @NonNull TextView addressTitle, @NonNull CustomTextInputLayout blockLayout,
      @NonNull EditText blockTextinput, @NonNull TextView blockTitle,
      @NonNull CustomTextInputLayout contactLayout, @NonNull EditText contactPhoneTextinput,
      @NonNull EditText contactTextinput, @NonNull TextView contactTitle,
      @NonNull CustomTextInputLayout cpLayout, @NonNull EditText cpTextinput,
      @NonNull TextView cpTitle, @NonNull CustomTextInputLayout doorLayout,
      @NonNull EditText doorTextinput, @NonNull TextView doorTitle,
      @NonNull CustomTextInputLayout escLayout, @NonNull EditText escTextinput,
      @NonNull TextView escTitle, @NonNull CustomTextInputLayout floorLayout,
      @NonNull EditText floorTextinput, @NonNull TextView floorTitle,
      @NonNull CustomTextInputLayout numberLayout, @NonNull EditText numberTextinput,
      @NonNull TextView numberTitle, @NonNull CustomTextInputLayout observationsLayout,
      @NonNull EditText observationsTextinput, @NonNull TextView observationsTitle,
      @NonNull CustomTextInputLayout phoneLayout, @NonNull TextView phoneTitle,
      @NonNull CustomTextInputLayout placeLayout, @NonNull AutoCompleteTextView placeTextinput,
      @NonNull TextView placeTitle, @NonNull CarrefourSpinner provinceSelector,
      @NonNull TextView provinceTitle, @NonNull CustomTextInputLayout urbLayout,
      @NonNull EditText urbTextinput, @NonNull TextView urbTitle,
      @NonNull ConstraintLayout viewContainer) {
    // References are stored as given, with no copies or checks. The argument order must match the
    // call in bind: many parameters share a type, so a swap would still compile but bind views to
    // the wrong fields.
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressLayout = addressLayout;
    this.addressTextinput = addressTextinput;
    this.addressTitle = addressTitle;
    this.blockLayout = blockLayout;
    this.blockTextinput = blockTextinput;
    this.blockTitle = blockTitle;
    this.contactLayout = contactLayout;
    this.contactPhoneTextinput = contactPhoneTextinput;
    this.contactTextinput = contactTextinput;
    this.contactTitle = contactTitle;
    this.cpLayout = cpLayout;
    this.cpTextinput = cpTextinput;
    this.cpTitle = cpTitle;
    this.doorLayout = doorLayout;
    this.doorTextinput = doorTextinput;
    this.doorTitle = doorTitle;
    this.escLayout = escLayout;
    this.escTextinput = escTextinput;
    this.escTitle = escTitle;
    this.floorLayout = floorLayout;
    this.floorTextinput = floorTextinput;
    this.floorTitle = floorTitle;
    this.numberLayout = numberLayout;
    this.numberTextinput = numberTextinput;
    this.numberTitle = numberTitle;
    this.observationsLayout = observationsLayout;
    this.observationsTextinput = observationsTextinput;
    this.observationsTitle = observationsTitle;
    this.phoneLayout = phoneLayout;
    this.phoneTitle = phoneTitle;
    this.placeLayout = placeLayout;
    this.placeTextinput = placeTextinput;
    this.placeTitle = placeTitle;
    this.provinceSelector = provinceSelector;
    this.provinceTitle = provinceTitle;
    this.urbLayout = urbLayout;
    this.urbTextinput = urbTextinput;
    this.urbTitle = urbTitle;
    this.viewContainer = viewContainer;
  }

  /**
   * Returns the layout root, the same object bind received. This is the view a caller places on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters on the resource's root element
   * are not resolved against any parent. Callers attach the returned root themselves.
   */
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the three-argument overload from using the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * inflated root.
   */
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. With true it
    // would return parent, and bind would then search and cast the wrong view. Attachment is done
    // by addView afterwards instead.
    View root = inflater.inflate(R.layout.fragment_add_address, parent, false);
    if (attachToParent) {
      // Because inflate was given the parent, the root already carries layout parameters generated
      // by that parent, and addView keeps them.
      parent.addView(root);
    }
    // Binding the inflated root, not the parent, keeps every lookup scoped to this layout's own
    // views.
    return bind(root);
  }

  /**
   * Resolves the 40 required views under rootView and returns a binding holding them. It either
   * returns a fully populated instance or throws, never a partial one.
   */
  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block. That skips the constructor call and lands
    // on the error path below, with id still set to the view that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // sequence is reported. ViewBindings.findChildViewById searches the root's children and
      // their subtrees, not the root itself.
      id = R.id.add_address_button;
      Button addAddressButton = (Button) ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of the root has this id. The break is the only route to
      // the error path, and each later check repeats it for its own id.
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.address_layout;
      // A view found with this id but of another class fails the cast with a ClassCastException
      // before the null check. So the missing-view message covers absent ids only, not wrong
      // types.
      CustomTextInputLayout addressLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_textinput;
      // The cast must match the widget class used in the layout. A plain EditText under this id
      // would fail here, even though the other inputs accept one.
      AutoCompleteTextView addressTextinput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextinput == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.block_layout;
      CustomTextInputLayout blockLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = R.id.block_textinput;
      EditText blockTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (blockTextinput == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      CustomTextInputLayout contactLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_phone_textinput;
      EditText contactPhoneTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneTextinput == null) {
        break missingId;
      }

      id = R.id.contact_textinput;
      EditText contactTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactTextinput == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.cp_layout;
      CustomTextInputLayout cpLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cpLayout == null) {
        break missingId;
      }

      id = R.id.cp_textinput;
      EditText cpTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cpTextinput == null) {
        break missingId;
      }

      id = R.id.cp_title;
      TextView cpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.door_layout;
      CustomTextInputLayout doorLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (doorLayout == null) {
        break missingId;
      }

      id = R.id.door_textinput;
      EditText doorTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (doorTextinput == null) {
        break missingId;
      }

      id = R.id.door_title;
      TextView doorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doorTitle == null) {
        break missingId;
      }

      id = R.id.esc_layout;
      CustomTextInputLayout escLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (escLayout == null) {
        break missingId;
      }

      id = R.id.esc_textinput;
      EditText escTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (escTextinput == null) {
        break missingId;
      }

      id = R.id.esc_title;
      TextView escTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (escTitle == null) {
        break missingId;
      }

      id = R.id.floor_layout;
      CustomTextInputLayout floorLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.floor_textinput;
      EditText floorTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (floorTextinput == null) {
        break missingId;
      }

      id = R.id.floor_title;
      TextView floorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (floorTitle == null) {
        break missingId;
      }

      id = R.id.number_layout;
      CustomTextInputLayout numberLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_textinput;
      EditText numberTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (numberTextinput == null) {
        break missingId;
      }

      id = R.id.number_title;
      TextView numberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = R.id.observations_layout;
      CustomTextInputLayout observationsLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (observationsLayout == null) {
        break missingId;
      }

      id = R.id.observations_textinput;
      EditText observationsTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (observationsTextinput == null) {
        break missingId;
      }

      id = R.id.observations_title;
      TextView observationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (observationsTitle == null) {
        break missingId;
      }

      // The phone group binds only this layout and the title below, with no input lookup between
      // them, unlike the neighbouring groups.
      id = R.id.phone_layout;
      CustomTextInputLayout phoneLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.place_layout;
      CustomTextInputLayout placeLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.place_textinput;
      AutoCompleteTextView placeTextinput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTextinput == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.province_selector;
      // The spinner is found like any other view. The layout must use this exact spinner class or
      // a subclass of it for the cast to pass.
      CarrefourSpinner provinceSelector = (CarrefourSpinner) ViewBindings.findChildViewById(rootView, id);
      if (provinceSelector == null) {
        break missingId;
      }

      id = R.id.province_title;
      TextView provinceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (provinceTitle == null) {
        break missingId;
      }

      id = R.id.urb_layout;
      CustomTextInputLayout urbLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (urbLayout == null) {
        break missingId;
      }

      id = R.id.urb_textinput;
      EditText urbTextinput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (urbTextinput == null) {
        break missingId;
      }

      id = R.id.urb_title;
      TextView urbTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urbTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 40 views were found.
      id = R.id.view_container;
      ConstraintLayout viewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. A root of another
      // class throws a ClassCastException here, even after every child was found.
      return new AddAddressBinding((ConstraintLayout) rootView, addAddressButton, addressLayout,
          addressTextinput, addressTitle, blockLayout, blockTextinput, blockTitle, contactLayout,
          contactPhoneTextinput, contactTextinput, contactTitle, cpLayout, cpTextinput, cpTitle,
          doorLayout, doorTextinput, doorTitle, escLayout, escTextinput, escTitle, floorLayout,
          floorTextinput, floorTitle, numberLayout, numberTextinput, numberTitle,
          observationsLayout, observationsTextinput, observationsTitle, phoneLayout, phoneTitle,
          placeLayout, placeTextinput, placeTitle, provinceSelector, provinceTitle, urbLayout,
          urbTextinput, urbTitle, viewContainer);
    }
    // Example: if every view up to blockLayout exists but block_textinput does not, id holds
    // R.id.block_textinput when the block is left. getResourceName then yields a name of the form
    // package:id/block_textinput for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since bind stops at it and collects no further absent
    // views. Fixing one reported id may therefore reveal the next in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
