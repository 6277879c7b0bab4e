/*
 * Binds an already inflated time slot view, holding an image and start and end time texts, into a
 * typed holder. The caller inflates the layout and passes its root to bind. bind looks up the
 * three children in order and throws, naming the first missing id, if any is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TimeSlotBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView timeSlotImage;

  @NonNull
  public final AppCompatTextView timeEndText;

  @NonNull
  public final AppCompatTextView timeStartText;

  /**
   * The end text comes before the start text here, and both are AppCompatTextView. Swapping them
   * in the call from bind would compile but show each time in the other's view.
   */
  private TimeSlotBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView timeSlotImage, @NonNull AppCompatTextView timeEndText,
      @NonNull AppCompatTextView timeStartText) {
    this.rootView = rootView;
    this.timeSlotImage = timeSlotImage;
    this.timeEndText = timeEndText;
    this.timeStartText = timeStartText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Reaching the return inside this block means all three views were found. A break skips it,
    // leaving id set to the one that was not.
    missingId: {
      id = R.id.image_time_slot;
      AppCompatImageView timeSlotImage = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotImage == null) {
        break missingId;
      }

      id = R.id.text_time_end;
      AppCompatTextView timeEndText = ViewBindings.findChildViewById(rootView, id);
      if (timeEndText == null) {
        break missingId;
      }

      id = R.id.text_time_start;
      AppCompatTextView timeStartText = ViewBindings.findChildViewById(rootView, id);
      if (timeStartText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's top view
      // is any other class.
      return new TimeSlotBinding2((ConstraintLayout) rootView, timeSlotImage, timeEndText,
          timeStartText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
