/*
 * Binds an existing time-slot tree rooted in a ConstraintLayout to a nested date container, three
 * date texts and a RecyclerView of slots. bind resolves the five children and passes them to the
 * private constructor. There is no inflate, so the caller must supply a view already built from
 * the matching layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TimeSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout nested inside the root ConstraintLayout. Both share a type, so only
   * the id view_date distinguishes it.
   */
  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final RecyclerView recyclerTimeSlots;

  @NonNull
  public final AppCompatTextView textDay;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textNumber;

  private TimeSlotBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dateView,
      @NonNull RecyclerView recyclerTimeSlots, @NonNull AppCompatTextView textDay,
      @NonNull AppCompatTextView textMonth, @NonNull AppCompatTextView textNumber) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.recyclerTimeSlots = recyclerTimeSlots;
    this.textDay = textDay;
    this.textMonth = textMonth;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup runs recycler, day, month, number and then view_date, while the constructor takes
      // dateView first. This order decides which id is reported: view_date is named only when the
      // other four exist.
      id = R.id.recycler_time_slots;
      RecyclerView recyclerTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTimeSlots == null) {
        break missingId;
      }

      id = R.id.text_day;
      AppCompatTextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_month;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.text_number;
      AppCompatTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.view_date;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new TimeSlotBinding((ConstraintLayout) rootView, dateView, recyclerTimeSlots, textDay,
          textMonth, textNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
