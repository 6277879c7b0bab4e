/*
 * Binds a ConstraintLayout root holding three nested ConstraintLayouts, an image, three text views
 * and a plain separator View. Callers inflate the layout themselves and pass its root to bind.
 * bind looks up the eight children in a fixed order. It returns a binding with every field
 * non-null, or throws a NullPointerException naming the first ID not found.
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

public final class PurchaseMonthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named purchaseMonth but filled from the clPurchaseMonth ID, so when it is missing the
   * exception names clPurchaseMonth.
   */
  @NonNull
  public final ConstraintLayout purchaseMonth;

  @NonNull
  public final AppCompatImageView imageEmptyPurchases;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separationLineMonthsBottom;

  @NonNull
  public final AppCompatTextView textEmptyPurchases;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textShowAndHide;

  @NonNull
  public final ConstraintLayout viewEmptyPurchases;

  @NonNull
  public final ConstraintLayout viewMonth;

  private PurchaseMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout purchaseMonth, @NonNull AppCompatImageView imageEmptyPurchases,
      @NonNull View separationLineMonthsBottom, @NonNull AppCompatTextView textEmptyPurchases,
      @NonNull AppCompatTextView textMonth, @NonNull AppCompatTextView textShowAndHide,
      @NonNull ConstraintLayout viewEmptyPurchases, @NonNull ConstraintLayout viewMonth) {
    this.rootView = rootView;
    this.purchaseMonth = purchaseMonth;
    this.imageEmptyPurchases = imageEmptyPurchases;
    this.separationLineMonthsBottom = separationLineMonthsBottom;
    this.textEmptyPurchases = textEmptyPurchases;
    this.textMonth = textMonth;
    this.textShowAndHide = textShowAndHide;
    this.viewEmptyPurchases = viewEmptyPurchases;
    this.viewMonth = viewMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseMonthBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Each lookup must succeed before the next runs. If textMonth is absent, the first four views
    // are found, id stays at R.id.textMonth, and textShowAndHide, viewEmptyPurchases and viewMonth
    // are never searched.
    missingId: {
      id = R.id.clPurchaseMonth;
      ConstraintLayout purchaseMonth = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonth == null) {
        break missingId;
      }

      id = R.id.imageEmptyPurchases;
      AppCompatImageView imageEmptyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyPurchases == null) {
        break missingId;
      }

      id = R.id.separationLineMonthsBottom;
      View separationLineMonthsBottom = ViewBindings.findChildViewById(rootView, id);
      if (separationLineMonthsBottom == null) {
        break missingId;
      }

      id = R.id.textEmptyPurchases;
      AppCompatTextView textEmptyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyPurchases == null) {
        break missingId;
      }

      id = R.id.textMonth;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.textShowAndHide;
      AppCompatTextView textShowAndHide = ViewBindings.findChildViewById(rootView, id);
      if (textShowAndHide == null) {
        break missingId;
      }

      id = R.id.viewEmptyPurchases;
      ConstraintLayout viewEmptyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyPurchases == null) {
        break missingId;
      }

      id = R.id.viewMonth;
      ConstraintLayout viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      // Built only when all eight lookups succeeded. The root cast fails with ClassCastException
      // if the view is not a ConstraintLayout.
      return new PurchaseMonthBinding((ConstraintLayout) rootView, purchaseMonth,
          imageEmptyPurchases, separationLineMonthsBottom, textEmptyPurchases, textMonth,
          textShowAndHide, viewEmptyPurchases, viewMonth);
    }
    // Turns the ID left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
