/*
 * Provides typed access to the checkout screen layout, fragment_checkout. The layout holds three
 * cards, each with an arrow image and a text, plus a title. Inflation creates the tree and passes
 * it to bind, which checks eleven child views in order and gives them to the private constructor.
 * The first view not found ends the search and is reported by resource name. The container ID
 * comes from com.appsflyer.R, while every other ID comes from com.vellarix.crfmobile.R.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cellarCard;

  @NonNull
  public final CardView foodCard;

  @NonNull
  public final CardView nonFoodCard;

  /**
   * Looked up as a child under the container ID, unlike the private root, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView cellarArrow;

  @NonNull
  public final AppCompatImageView foodArrow;

  @NonNull
  public final AppCompatImageView nonFoodArrow;

  @NonNull
  public final AppCompatTextView cellarText;

  @NonNull
  public final AppCompatTextView foodText;

  @NonNull
  public final AppCompatTextView nonFoodText;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Argument order must match the call in bind: the three cards, then container, three arrows,
   * three texts, and title. Neighbours of the same type would still compile if swapped.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cellarCard, @NonNull CardView foodCard, @NonNull CardView nonFoodCard,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView cellarArrow,
      @NonNull AppCompatImageView foodArrow, @NonNull AppCompatImageView nonFoodArrow,
      @NonNull AppCompatTextView cellarText, @NonNull AppCompatTextView foodText,
      @NonNull AppCompatTextView nonFoodText, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cellarCard = cellarCard;
    this.foodCard = foodCard;
    this.nonFoodCard = nonFoodCard;
    this.container = container;
    this.cellarArrow = cellarArrow;
    this.foodArrow = foodArrow;
    this.nonFoodArrow = nonFoodArrow;
    this.cellarText = cellarText;
    this.foodText = foodText;
    this.nonFoodText = nonFoodText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's top view; attachment, when requested,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the view that was not found. For
    // example, a missing card_food leaves id at R.id.card_food and skips the nine later lookups.
    missingId: {
      id = R.id.card_cellar;
      CardView cellarCard = ViewBindings.findChildViewById(rootView, id);
      if (cellarCard == null) {
        break missingId;
      }

      id = R.id.card_food;
      CardView foodCard = ViewBindings.findChildViewById(rootView, id);
      if (foodCard == null) {
        break missingId;
      }

      id = R.id.card_non_food;
      CardView nonFoodCard = ViewBindings.findChildViewById(rootView, id);
      if (nonFoodCard == null) {
        break missingId;
      }

      // Resolved through com.appsflyer.R rather than the app's R; the lookup succeeds only if this
      // is the ID the layout assigns.
      id = com.appsflyer.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_arrow_cellar;
      AppCompatImageView cellarArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellarArrow == null) {
        break missingId;
      }

      id = R.id.image_arrow_food;
      AppCompatImageView foodArrow = ViewBindings.findChildViewById(rootView, id);
      if (foodArrow == null) {
        break missingId;
      }

      id = R.id.image_arrow_non_food;
      AppCompatImageView nonFoodArrow = ViewBindings.findChildViewById(rootView, id);
      if (nonFoodArrow == null) {
        break missingId;
      }

      id = R.id.text_cellar;
      AppCompatTextView cellarText = ViewBindings.findChildViewById(rootView, id);
      if (cellarText == null) {
        break missingId;
      }

      id = R.id.text_food;
      AppCompatTextView foodText = ViewBindings.findChildViewById(rootView, id);
      if (foodText == null) {
        break missingId;
      }

      id = R.id.text_non_food;
      AppCompatTextView nonFoodText = ViewBindings.findChildViewById(rootView, id);
      if (nonFoodText == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, otherwise
      // ClassCastException.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, cellarCard, foodCard,
          nonFoodCard, container, cellarArrow, foodArrow, nonFoodArrow, cellarText, foodText,
          nonFoodText, title);
    }
    // Builds the error text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
