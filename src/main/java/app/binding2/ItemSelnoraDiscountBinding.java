/*
 * Binds the layout of one unusable saving cheque: inflate builds it, bind finds the amount text
 * view below the root, and a missing view fails at once with a NullPointerException naming its
 * resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/** Binding for a saving cheque that cannot be used on the cart: its amount. */
public final class ItemSelnoraDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aptvTotal;

  private ItemSelnoraDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aptvTotal) {
    this.rootView = rootView;
    this.aptvTotal = aptvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelnoraDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply the root's layout params; the
    // view is added by hand only when asked, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_selnora_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelnoraDiscountBinding bind(@NonNull View rootView) {
    int id = R.id.aptv_total;
    AppCompatTextView aptvTotal = ViewBindings.findChildViewById(rootView, id);
    if (aptvTotal == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a ConstraintLayout, or this cast throws.
    return new ItemSelnoraDiscountBinding((ConstraintLayout) rootView, aptvTotal);
  }
}
