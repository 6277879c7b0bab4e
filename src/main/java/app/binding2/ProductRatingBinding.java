/*
 * Binds a rating layout: a CustomButtonAddCart, a LinearLayout container, a rating bar with a
 * description, and an included card. The card is found as a plain View and then passed to
 * AlertLimitCardBinding.bind, so this class exposes a nested binding rather than the card view
 * itself. Callers inflate the layout themselves and pass its root to bind. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButtonAddCart btnAdd;

  @NonNull
  public final LinearLayout lyRating;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView ratingDescription;

  /**
   * Holds the nested binding for the included card, not the card view. The card's root is reached
   * through getRoot() on this binding.
   */
  @NonNull
  public final AlertLimitCardBinding viewWarningMessage;

  private ProductRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonAddCart btnAdd, @NonNull LinearLayout lyRating,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView ratingDescription,
      @NonNull AlertLimitCardBinding viewWarningMessage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.lyRating = lyRating;
    this.ratingBar = ratingBar;
    this.ratingDescription = ratingDescription;
    this.viewWarningMessage = viewWarningMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRatingBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      CustomButtonAddCart btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ly_rating;
      LinearLayout lyRating = ViewBindings.findChildViewById(rootView, id);
      if (lyRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_description;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.viewWarningMessage;
      // Typed as View because here it is only checked for null and then handed on to
      // AlertLimitCardBinding.bind.
      View viewWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewWarningMessage == null) {
        break missingId;
      }
      // Runs only once the card view was found, so a missing card is reported here under the
      // viewWarningMessage ID. Any failure inside the nested bind comes out of that call instead.
      AlertLimitCardBinding binding_viewWarningMessage = AlertLimitCardBinding.bind(viewWarningMessage);

      return new ProductRatingBinding((ConstraintLayout) rootView, btnAdd, lyRating, ratingBar,
          ratingDescription, binding_viewWarningMessage);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
