/*
 * Wraps a card layout whose root is itself a CardView, so callers can reach its text and image
 * children as fields. Only bind is offered, so the view must already be inflated elsewhere. bind
 * checks each required child and either builds the wrapper or throws an exception naming the
 * missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AlertLimitCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView alertLimitText;

  @NonNull
  public final ImageView shapeImage;

  private AlertLimitCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView alertLimitText, @NonNull ImageView shapeImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.alertLimitText = alertLimitText;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLimitCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when both children exist.
    CardView cardView = (CardView) rootView;

    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.alertLimitExceededText;
      TextView alertLimitText = ViewBindings.findChildViewById(rootView, id);
      if (alertLimitText == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      // rootView and cardView receive the same object, so getRoot() and cardView are
      // interchangeable.
      return new AlertLimitCardBinding(cardView, cardView, alertLimitText, shapeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
