/*
 * Binds a layout whose ConstraintLayout root has a single required text child, exposed as
 * textCoupon. bind looks the child up, casts the root and returns the pair; a missing child ends
 * in a NullPointerException naming its resource id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CouponTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textCoupon;

  private CouponTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textCoupon) {
    this.rootView = rootView;
    this.textCoupon = textCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTextBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.textCoupon;
      AppCompatTextView textCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textCoupon == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new CouponTextBinding((ConstraintLayout) rootView, textCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
