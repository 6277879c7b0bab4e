/*
 * Binds a fuel-type card whose root is a MaterialCardView holding a check icon and two text views
 * for type and subtype. inflate creates the card from its layout resource, optionally adds it to a
 * parent, and hands it to bind. bind finds the three children by id and stores them. The root is
 * kept both as rootView and as card. A missing child aborts binding with an exception naming its
 * id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

public final class FuelTypeCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * Same object as the root, assigned by a cast in bind.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView fuelTypeSubtype;

  @NonNull
  public final TextView fuelTypeType;

  private FuelTypeCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView checkedIcon, @NonNull MaterialCardView card,
      @NonNull TextView fuelTypeSubtype, @NonNull TextView fuelTypeType) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.card = card;
    this.fuelTypeSubtype = fuelTypeSubtype;
    this.fuelTypeType = fuelTypeType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, so callers always pass a parent argument, or null with
   * attachToParent false. With true, the parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FuelTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card itself, which bind needs. The parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.custom_fuel_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelTypeCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      // The card comes from casting the root, not from a lookup. A root of another type throws
      // ClassCastException here once the check icon has been found.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.fuel_type_card_component_subtype;
      TextView fuelTypeSubtype = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeSubtype == null) {
        break missingId;
      }

      id = R.id.fuel_type_card_component_type;
      TextView fuelTypeType = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeType == null) {
        break missingId;
      }

      return new FuelTypeCardBinding((MaterialCardView) rootView, checkedIcon, card,
          fuelTypeSubtype, fuelTypeType);
    }
    // Names the resource of the child whose lookup returned null, so the failure points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
