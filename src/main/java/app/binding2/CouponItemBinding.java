/*
 * Binds an item laid out in a ConstraintLayout: an AppCompatCheckBox plus text views for name,
 * description and quantity. Callers inflate the item elsewhere and pass its root to bind. bind
 * resolves the four children in a fixed order and either returns a binding whose fields are all
 * non-null or throws naming the first ID it could not resolve.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxCoupon;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textQuantity;

  /**
   * Only bind calls this, and only after every view was found.
   */
  private CouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxCoupon, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textQuantity) {
    this.rootView = rootView;
    this.checkboxCoupon = checkboxCoupon;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // If textName is missing, for example, checkboxCoupon and textDescription are found first, the
    // break leaves id at R.id.textName, and textQuantity is never looked up.
    missingId: {
      id = R.id.checkboxCoupon;
      AppCompatCheckBox checkboxCoupon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCoupon == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textQuantity;
      AppCompatTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      return new CouponItemBinding((ConstraintLayout) rootView, checkboxCoupon, textDescription,
          textName, textQuantity);
    }
    // Runs only after a break, turning the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
