/*
 * Holds typed references to the views of one coupon row laid out under a ConstraintLayout root.
 * The static bind method looks up each required child by resource id in a fixed order and stops at
 * the first one that is absent. When all are found, it hands every reference to the private
 * constructor, and the root accessor returns the root view. Callers get an instance only through
 * bind, so each field is set once and never reassigned.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CouponItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxCoupon;

  /**
   * Refers to the same object as rootView: bind casts the root itself into this field rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatImageView imageAlert;

  @NonNull
  public final AppCompatTextView textAlert;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textQuantity;

  private CouponItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxCoupon, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView imageAlert, @NonNull AppCompatTextView textAlert,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textQuantity) {
    this.rootView = rootView;
    this.checkboxCoupon = checkboxCoupon;
    this.layout = layout;
    this.imageAlert = imageAlert;
    this.textAlert = textAlert;
    this.textName = textName;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.checkbox_coupon;
      AppCompatCheckBox checkboxCoupon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCoupon == null) {
        break missingId;
      }

      // The root is cast here, after the checkbox is found, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.image_alert;
      AppCompatImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageAlert == null) {
        break missingId;
      }

      id = R.id.text_alert;
      AppCompatTextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      AppCompatTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      return new CouponItemBinding2((ConstraintLayout) rootView, checkboxCoupon, layout, imageAlert,
          textAlert, textName, textQuantity);
    }
    // Reached only by a break, with id set to the lookup that failed. If the checkbox and alert
    // image are found but text_alert is not, id is R.id.text_alert and the message ends in a name
    // of the form package:id/text_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
