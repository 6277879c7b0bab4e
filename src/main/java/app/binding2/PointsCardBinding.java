/*
 * Gives typed access to a card layout that shows a points image and three text labels positioned
 * against a guideline. bind resolves the guideline and the four views in the order of the
 * constructor parameters. The first absent id ends the search and is reported by its resource name
 * in a NullPointerException. Otherwise all five children and the cast root go to the private
 * constructor.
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

public final class PointsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Guideline positions other views and draws nothing, yet it is bound like any child, so a
   * layout without it still makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imagePointCard;

  @NonNull
  public final AppCompatTextView textAvailable;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPoints;

  private PointsCardBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imagePointCard, @NonNull AppCompatTextView textAvailable,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textPoints) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imagePointCard = imagePointCard;
    this.textAvailable = textAvailable;
    this.textName = textName;
    this.textPoints = textPoints;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is checked first, so if it and a text view are both missing, the message
      // names the guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_point_card;
      AppCompatImageView imagePointCard = ViewBindings.findChildViewById(rootView, id);
      if (imagePointCard == null) {
        break missingId;
      }

      id = R.id.text_available;
      AppCompatTextView textAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_points;
      AppCompatTextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      // The root is cast after all five lookups, so a root that is not a CardView raises a
      // ClassCastException instead of the missing-view error.
      return new PointsCardBinding((CardView) rootView, guideline, imagePointCard, textAvailable,
          textName, textPoints);
    }
    // id here is whichever of the five ids failed first, turned into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
