/*
 * Binds the address-editing layout fragment_my_account_edit_address to typed fields: a
 * ConstraintLayout root and 29 required children. These are thirteen fields of the project's
 * custom text-input type, two of its custom spinner type, two checkboxes, a button, a scroll view,
 * an error TextView and nine grouping layouts. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands its root to bind. bind looks up every
 * child in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

/**
 * Every public field is final and non-null once construction ends, because bind calls the
 * constructor only after all 29 lookups found a view. The binding never searches the hierarchy
 * again, so views replaced later are not reflected in these fields.
 */
public final class AddressEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to address_block_textinput.
   */
  @NonNull
  public final CarrefourTextInput addressBlock;

  @NonNull
  public final CarrefourTextInput city;

  /**
   * Bound to address_cp_textinput. The field name and the id differ, so search for the id when
   * changing the layout.
   */
  @NonNull
  public final CarrefourTextInput postalCode;

  @NonNull
  public final CheckBox defaultBilling;

  @NonNull
  public final CheckBox defaultShipping;

  @NonNull
  public final CarrefourTextInput deliveryComments;

  @NonNull
  public final CarrefourTextInput door;

  /**
   * Found by address_floor_layout. The floor input below is looked up separately, so both ids must
   * exist in the layout.
   */
  @NonNull
  public final ConstraintLayout floorLayout;

  @NonNull
  public final CarrefourTextInput floor;

  @NonNull
  public final CarrefourTextInput name;

  @NonNull
  public final CarrefourTextInput number;

  /**
   * Found by address_numbers_layout, and checked independently of the number, door, stair and
   * floor inputs.
   */
  @NonNull
  public final ConstraintLayout numbersLayout;

  @NonNull
  public final CarrefourTextInput phone;

  /**
   * Both spinners share one custom type: province comes from address_province_spinner and
   * streetType from address_street_type_spinner.
   */
  @NonNull
  public final CarrefourSpinner province;

  @NonNull
  public final CarrefourTextInput stair;

  @NonNull
  public final CarrefourTextInput streetName;

  @NonNull
  public final CarrefourSpinner streetType;

  @NonNull
  public final CarrefourTextInput surname;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final CarrefourTextInput urban;

  /**
   * This and the following layout fields use ids without the address_ prefix, such as city_layout
   * and location_layout.
   */
  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final LinearLayout defaultBillingLayout;

  @NonNull
  public final LinearLayout defaultShippingLayout;

  @NonNull
  public final ConstraintLayout editAddressLayout;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * Bound to my_account_edit_address_button.
   */
  @NonNull
  public final Button editAddressButton;

  /**
   * Found by my_account_edit_layout. The assignment in bind throws ClassCastException if the view
   * with that id is not a ScrollView.
   */
  @NonNull
  public final ScrollView editLayout;

  @NonNull
  public final LinearLayout provinceLayout;

  /**
   * Bound to sec_settings_validation_error, whose prefix differs from this screen's other ids.
   */
  @NonNull
  public final TextView validationError;

  /**
   * Private so that instances come only from bind. The arguments arrive in the same order as the
   * lookups and the fields.
   */
  private AddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarrefourTextInput addressBlock, @NonNull CarrefourTextInput city,
      @NonNull CarrefourTextInput postalCode, @NonNull CheckBox defaultBilling,
      @NonNull CheckBox defaultShipping, @NonNull CarrefourTextInput deliveryComments,
      @NonNull CarrefourTextInput door, @NonNull ConstraintLayout floorLayout,
      @NonNull CarrefourTextInput floor, @NonNull CarrefourTextInput name,
      @NonNull CarrefourTextInput number, @NonNull ConstraintLayout numbersLayout,
      @NonNull CarrefourTextInput phone, @NonNull CarrefourSpinner province,
      @NonNull CarrefourTextInput stair, @NonNull CarrefourTextInput streetName,
      @NonNull CarrefourSpinner streetType, @NonNull CarrefourTextInput surname,
      @NonNull LinearLayout typeLayout, @NonNull CarrefourTextInput urban,
      @NonNull ConstraintLayout cityLayout, @NonNull LinearLayout defaultBillingLayout,
      @NonNull LinearLayout defaultShippingLayout, @NonNull ConstraintLayout editAddressLayout,
      @NonNull ConstraintLayout locationLayout, @NonNull Button editAddressButton,
      @NonNull ScrollView editLayout, @NonNull LinearLayout provinceLayout,
      @NonNull TextView validationError) {
    this.root = rootView;
    this.addressBlock = addressBlock;
    this.city = city;
    this.postalCode = postalCode;
    this.defaultBilling = defaultBilling;
    this.defaultShipping = defaultShipping;
    this.deliveryComments = deliveryComments;
    this.door = door;
    this.floorLayout = floorLayout;
    this.floor = floor;
    this.name = name;
    this.number = number;
    this.numbersLayout = numbersLayout;
    this.phone = phone;
    this.province = province;
    this.stair = stair;
    this.streetName = streetName;
    this.streetType = streetType;
    this.surname = surname;
    this.typeLayout = typeLayout;
    this.urban = urban;
    this.cityLayout = cityLayout;
    this.defaultBillingLayout = defaultBillingLayout;
    this.defaultShippingLayout = defaultShippingLayout;
    this.editAddressLayout = editAddressLayout;
    this.locationLayout = locationLayout;
    this.editAddressButton = editAddressButton;
    this.editLayout = editLayout;
    this.provinceLayout = provinceLayout;
    this.validationError = validationError;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout by the cast done before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent and no attaching, the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static AddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the returned view as the layout's own root. With
    // true, LayoutInflater would return parent instead, and bind would search and cast the wrong
    // view. Passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_my_account_edit_address, parent, false);
    // A true attachToParent needs a non-null parent. Through the one-argument overload it is
    // always false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this throw after inflation, so the caller gets no binding.
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent id decides the error. For example, if both
   * floor ids are missing, the message names address_floor_layout because it is checked before
   * address_floor_textinput.
   */
  @NonNull
  public static AddressEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, whose id is then reported.
    int id;
    // Each step assigns id before searching, and a failed check breaks before the next assignment.
    // That keeps id pointing at the failed lookup when control falls out of the block.
    missingId: {
      id = R.id.address_block_textinput;
      CarrefourTextInput addressBlock = ViewBindings.findChildViewById(rootView, id);
      if (addressBlock == null) {
        break missingId;
      }

      id = R.id.address_city_textinput;
      CarrefourTextInput city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.address_cp_textinput;
      CarrefourTextInput postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.address_default_billing_check;
      CheckBox defaultBilling = ViewBindings.findChildViewById(rootView, id);
      if (defaultBilling == null) {
        break missingId;
      }

      id = R.id.address_default_shipping_check;
      CheckBox defaultShipping = ViewBindings.findChildViewById(rootView, id);
      if (defaultShipping == null) {
        break missingId;
      }

      id = R.id.address_delivery_comments_textinput;
      CarrefourTextInput deliveryComments = ViewBindings.findChildViewById(rootView, id);
      if (deliveryComments == null) {
        break missingId;
      }

      id = R.id.address_door_textinput;
      CarrefourTextInput door = ViewBindings.findChildViewById(rootView, id);
      if (door == null) {
        break missingId;
      }

      id = R.id.address_floor_layout;
      ConstraintLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.address_floor_textinput;
      CarrefourTextInput floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.address_name_textinput;
      CarrefourTextInput name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.address_number_textinput;
      CarrefourTextInput number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.address_numbers_layout;
      ConstraintLayout numbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (numbersLayout == null) {
        break missingId;
      }

      id = R.id.address_phone_textinput;
      CarrefourTextInput phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.address_province_spinner;
      CarrefourSpinner province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.address_stair_textinput;
      CarrefourTextInput stair = ViewBindings.findChildViewById(rootView, id);
      if (stair == null) {
        break missingId;
      }

      id = R.id.address_street_name_textinput;
      CarrefourTextInput streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.address_street_type_spinner;
      CarrefourSpinner streetType = ViewBindings.findChildViewById(rootView, id);
      if (streetType == null) {
        break missingId;
      }

      id = R.id.address_surname_textinput;
      CarrefourTextInput surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.address_type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.address_urban_textinput;
      CarrefourTextInput urban = ViewBindings.findChildViewById(rootView, id);
      if (urban == null) {
        break missingId;
      }

      id = R.id.city_layout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.default_billing_layout;
      LinearLayout defaultBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultBillingLayout == null) {
        break missingId;
      }

      id = R.id.default_shipping_layout;
      LinearLayout defaultShippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultShippingLayout == null) {
        break missingId;
      }

      id = R.id.edit_address_layout;
      ConstraintLayout editAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (editAddressLayout == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.my_account_edit_address_button;
      Button editAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      id = R.id.my_account_edit_layout;
      ScrollView editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.province_layout;
      LinearLayout provinceLayout = ViewBindings.findChildViewById(rootView, id);
      if (provinceLayout == null) {
        break missingId;
      }

      id = R.id.sec_settings_validation_error;
      TextView validationError = ViewBindings.findChildViewById(rootView, id);
      if (validationError == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. Casting rootView throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new AddressEditBinding((ConstraintLayout) rootView, addressBlock, city, postalCode,
          defaultBilling, defaultShipping, deliveryComments, door, floorLayout, floor, name, number,
          numbersLayout, phone, province, stair, streetName, streetType, surname, typeLayout, urban,
          cityLayout, defaultBillingLayout, defaultShippingLayout, editAddressLayout, locationLayout,
          editAddressButton, editLayout, provinceLayout, validationError);
    }
    // getResourceName gives a readable name for the id that failed, so the message identifies the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
