/*
 * Gives typed access to the views of an address row built on a ConstraintLayout: a card, an edit
 * icon, a radio button and three text views. Callers pass an already inflated row to bind, which
 * finds each child by id in a fixed order. It passes them to the private constructor, which only
 * stores them, and getRoot returns the same root that bind was given. If any child is absent,
 * binding fails at once with an exception that names the first missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AddressSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgEditAddress;

  @NonNull
  public final AppCompatRadioButton radioAddress;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textMainAddress;

  @NonNull
  public final AppCompatTextView textViewTimeSlots;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private AddressSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imgEditAddress, @NonNull AppCompatRadioButton radioAddress,
      @NonNull AppCompatTextView textAddress, @NonNull AppCompatTextView textMainAddress,
      @NonNull AppCompatTextView textViewTimeSlots) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgEditAddress = imgEditAddress;
    this.radioAddress = radioAddress;
    this.textAddress = textAddress;
    this.textMainAddress = textMainAddress;
    this.textViewTimeSlots = textViewTimeSlots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not checked until the final cast. A root of another type therefore passes every
   * lookup and then fails with ClassCastException.
   */
  @NonNull
  public static AddressSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result leaves this labelled block through break, bypassing the return while id still
    // holds the id being searched. For example, if textAddress is absent, the lookups for
    // textMainAddress and textViewTimeSlots are skipped and the message names textAddress.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgEditAddress;
      AppCompatImageView imgEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgEditAddress == null) {
        break missingId;
      }

      id = R.id.radioAddress;
      AppCompatRadioButton radioAddress = ViewBindings.findChildViewById(rootView, id);
      if (radioAddress == null) {
        break missingId;
      }

      id = R.id.textAddress;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textMainAddress;
      AppCompatTextView textMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (textMainAddress == null) {
        break missingId;
      }

      id = R.id.textViewTimeSlots;
      AppCompatTextView textViewTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeSlots == null) {
        break missingId;
      }

      return new AddressSelectionBinding((ConstraintLayout) rootView, cardView, imgEditAddress,
          radioAddress, textAddress, textMainAddress, textViewTimeSlots);
    }
    // Resolves the stored numeric id back to its resource name so the exception says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
