/*
 * Holds typed references to the views of an address-and-map layout, collected once by bind from a
 * root that has already been inflated. bind casts the root to ConstraintLayout and then looks up
 * each of six children by id in a fixed order. It stops at the first child that is absent and
 * turns that id into a resource name for the exception message. On success the private constructor
 * stores every view, and the same root object serves both as getRoot's result and as the public
 * container field.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class AddressMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final TextView detailAddressText;

  @NonNull
  public final LinearLayout lyAddressMap;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleContainer;

  private AddressMapBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final CardView containerCard,
      @NonNull final TextView detailAddressText, @NonNull final LinearLayout lyAddressMap,
      @NonNull final RelativeLayout mapContainer, @NonNull final TextView titleAddress,
      @NonNull final TextView titleContainer) {
    this.rootView = rootView;
    this.container = container;
    this.containerCard = containerCard;
    this.detailAddressText = detailAddressText;
    this.lyAddressMap = lyAddressMap;
    this.mapContainer = mapContainer;
    this.titleAddress = titleAddress;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // The CardView lookup uses the card's own id, container, from the app's R class.
      id = com.vellarix.crfmobile.R.id.container;
      // findChildViewById searches the root's descendants but not the root itself, so this match
      // has to come from a view below the root. The result is cast to CardView on assignment.
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        // break leaves the labeled block with id still holding the id that failed, and the code
        // after the block reports it.
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.detail_address_text;
      TextView detailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressText == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.ly_address_map;
      LinearLayout lyAddressMap = ViewBindings.findChildViewById(rootView, id);
      if (lyAddressMap == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.title_address;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.title_container;
      TextView titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public container field.
      return new AddressMapBinding(container, container, containerCard,
          detailAddressText, lyAddressMap, mapContainer, titleAddress, titleContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
