/*
 * Wraps an already-inflated time slot item, exposing its card, two images and three text views as
 * typed references. bind looks up the six children by id beneath the given root in a fixed order.
 * Only when all six are found does it cast the root to ConstraintLayout and build the binding. The
 * first missing id is reported by resource name in a NullPointerException.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TimeSlotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTimeSlot;

  @NonNull
  public final AppCompatImageView ecoTimeSlot;

  @NonNull
  public final AppCompatImageView imageTimeSlot;

  @NonNull
  public final AppCompatTextView textCost;

  @NonNull
  public final AppCompatTextView textTimeEnd;

  @NonNull
  public final AppCompatTextView textTimeStart;

  /**
   * textTimeEnd comes before textTimeStart, and ecoTimeSlot before imageTimeSlot, in this list.
   * Each pair shares a type, so the call in bind must keep this order or the fields get crossed
   * without a compile error.
   */
  private TimeSlotItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTimeSlot,
      @NonNull AppCompatImageView ecoTimeSlot, @NonNull AppCompatImageView imageTimeSlot,
      @NonNull AppCompatTextView textCost, @NonNull AppCompatTextView textTimeEnd,
      @NonNull AppCompatTextView textTimeStart) {
    this.rootView = rootView;
    this.cardTimeSlot = cardTimeSlot;
    this.ecoTimeSlot = ecoTimeSlot;
    this.imageTimeSlot = imageTimeSlot;
    this.textCost = textCost;
    this.textTimeEnd = textTimeEnd;
    this.textTimeStart = textTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order (card, eco image, slot image, cost, end, start) decides which id is named
      // when several are missing; with both time texts absent, the message names textTimeEnd.
      id = R.id.cardTimeSlot;
      CardView cardTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeSlot == null) {
        break missingId;
      }

      id = R.id.eco_time_slot;
      AppCompatImageView ecoTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (ecoTimeSlot == null) {
        break missingId;
      }

      id = R.id.imageTimeSlot;
      AppCompatImageView imageTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (imageTimeSlot == null) {
        break missingId;
      }

      id = R.id.textCost;
      AppCompatTextView textCost = ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      id = R.id.textTimeEnd;
      AppCompatTextView textTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (textTimeEnd == null) {
        break missingId;
      }

      id = R.id.textTimeStart;
      AppCompatTextView textTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (textTimeStart == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, so every field is filled with a found
      // view.
      return new TimeSlotItemBinding((ConstraintLayout) rootView, cardTimeSlot, ecoTimeSlot,
          imageTimeSlot, textCost, textTimeEnd, textTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
