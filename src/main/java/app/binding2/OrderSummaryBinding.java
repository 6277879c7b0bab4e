/*
 * Binds an order summary card whose root is a CardView, exposing its date, id, products and total
 * texts, an arrow image and a layout guideline. There is no inflate method, so callers inflate the
 * card themselves and pass its root to bind. bind resolves all six children or throws, naming the
 * first absent id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class OrderSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textId;

  @NonNull
  public final AppCompatTextView textProducts;

  @NonNull
  public final AppCompatTextView textTotal;

  private OrderSummaryBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imageArrow, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textId, @NonNull AppCompatTextView textProducts,
      @NonNull AppCompatTextView textTotal) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageArrow = imageArrow;
    this.textDate = textDate;
    this.textId = textId;
    this.textProducts = textProducts;
    this.textTotal = textTotal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is required like the visible views, so a layout without it fails binding
      // even though a Guideline only serves to position other children.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textId;
      AppCompatTextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.textProducts;
      AppCompatTextView textProducts = ViewBindings.findChildViewById(rootView, id);
      if (textProducts == null) {
        break missingId;
      }

      id = R.id.textTotal;
      AppCompatTextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      // The cast requires the passed view to be a CardView; a root of another type fails here with
      // ClassCastException after all lookups have passed.
      return new OrderSummaryBinding((CardView) rootView, guideline, imageArrow, textDate, textId,
          textProducts, textTotal);
    }
    // For example, if textProducts is missing, the guideline, arrow, date and id lookups succeed,
    // id holds R.id.textProducts, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
