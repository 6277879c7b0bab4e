/*
 * Wraps an already-inflated pump item whose root is a CardView, exposing the image and the number
 * text found beneath it. bind casts the root first, then looks up both children and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class RefuelPumpItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind stores the root, cast to CardView, in both fields.
   */
  @NonNull
  public final CardView pumpItemCard;

  @NonNull
  public final ImageView refuelPumpItem;

  @NonNull
  public final TextView refuelPumpNumber;

  private RefuelPumpItemBinding(@NonNull CardView rootView, @NonNull CardView pumpItemCard,
      @NonNull ImageView refuelPumpItem, @NonNull TextView refuelPumpNumber) {
    this.rootView = rootView;
    this.pumpItemCard = pumpItemCard;
    this.refuelPumpItem = refuelPumpItem;
    this.refuelPumpNumber = refuelPumpNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefuelPumpItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because this cast runs before any lookup, a root that is not a CardView fails with a
      // ClassCastException even when both children exist.
      CardView pumpItemCard = (CardView) rootView;

      id = R.id.refuel_pump_item;
      ImageView refuelPumpItem = ViewBindings.findChildViewById(rootView, id);
      if (refuelPumpItem == null) {
        break missingId;
      }

      // Checked after refuel_pump_item, so if both children are missing the message names
      // refuel_pump_item.
      id = R.id.refuel_pump_number;
      TextView refuelPumpNumber = ViewBindings.findChildViewById(rootView, id);
      if (refuelPumpNumber == null) {
        break missingId;
      }

      return new RefuelPumpItemBinding((CardView) rootView, pumpItemCard, refuelPumpItem,
          refuelPumpNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
