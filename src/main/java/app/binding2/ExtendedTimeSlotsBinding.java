/*
 * Gives typed access to the one RecyclerView inside a ConstraintLayout root; bind either finds it
 * under the given root and builds the binding or throws an exception naming its ID.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ExtendedTimeSlotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerExtendedTimeSlots;

  private ExtendedTimeSlotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerExtendedTimeSlots) {
    this.rootView = rootView;
    this.recyclerExtendedTimeSlots = recyclerExtendedTimeSlots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedTimeSlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerExtendedTimeSlots;
      // findChildViewById searches the views under the root. It signals absence with a null result
      // rather than an exception, and the next check turns that null into the error path.
      RecyclerView recyclerExtendedTimeSlots = ViewBindings.findChildViewById(rootView, R.id.recyclerExtendedTimeSlots);
      if (recyclerExtendedTimeSlots == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExtendedTimeSlotsBinding((ConstraintLayout) rootView, recyclerExtendedTimeSlots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
