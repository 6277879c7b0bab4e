/*
 * Binds a product opinions layout rooted in a ScrollView, which holds a rating bar with value and
 * basis texts, a customer review list, an empty-state text and a verification section. No inflate
 * method is offered, so the caller must already have a view inflated from the matching layout and
 * pass it to bind. bind looks up nine children in order and takes the root itself for rootScroll.
 * If a child is absent, it throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductOpinionsBinding implements ViewBinding {
  /**
   * Same object as rootScroll; both come from the single view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout verificationReviewLayout;

  /**
   * Not searched for by id: bind uses the root view itself for this field.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final CardView productOpinionsCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView customersReviewList;

  @NonNull
  public final TextView noOpinionsText;

  @NonNull
  public final TextView ratingBasedText;

  @NonNull
  public final TextView ratingValueText;

  /**
   * Private and reached only from bind, after every view has been found, which keeps each NonNull
   * field set.
   */
  private ProductOpinionsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout verificationReviewLayout, @NonNull ScrollView rootScroll,
      @NonNull CardView productOpinionsCard, @NonNull ImageView icon,
      @NonNull LinearLayout ratingLayout, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView customersReviewList, @NonNull TextView noOpinionsText,
      @NonNull TextView ratingBasedText, @NonNull TextView ratingValueText) {
    this.rootView = rootView;
    this.verificationReviewLayout = verificationReviewLayout;
    this.rootScroll = rootScroll;
    this.productOpinionsCard = productOpinionsCard;
    this.icon = icon;
    this.ratingLayout = ratingLayout;
    this.ratingBar = ratingBar;
    this.customersReviewList = customersReviewList;
    this.noOpinionsText = noOpinionsText;
    this.ratingBasedText = ratingBasedText;
    this.ratingValueText = ratingValueText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductOpinionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters in two ways here: the first failing lookup is the id reported, and the root
    // cast below runs after only the first lookup.
    missingId: {
      id = R.id.clVerificationReview;
      ConstraintLayout verificationReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationReviewLayout == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. If clVerificationReview exists but the root
      // is not a ScrollView, this throws ClassCastException even when later ids are missing. If
      // clVerificationReview is absent, the missing-id path runs first.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.cv_product_opinions;
      CardView productOpinionsCard = ViewBindings.findChildViewById(rootView, id);
      if (productOpinionsCard == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ly_rating;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler_customers_review;
      RecyclerView customersReviewList = ViewBindings.findChildViewById(rootView, id);
      if (customersReviewList == null) {
        break missingId;
      }

      id = R.id.tv_no_opinions_exist;
      TextView noOpinionsText = ViewBindings.findChildViewById(rootView, id);
      if (noOpinionsText == null) {
        break missingId;
      }

      id = R.id.tv_rating_based;
      TextView ratingBasedText = ViewBindings.findChildViewById(rootView, id);
      if (ratingBasedText == null) {
        break missingId;
      }

      id = R.id.tv_rating_value;
      TextView ratingValueText = ViewBindings.findChildViewById(rootView, id);
      if (ratingValueText == null) {
        break missingId;
      }

      // The root is passed twice, cast again for rootView and as rootScroll, so getRoot() and
      // rootScroll refer to one view.
      return new ProductOpinionsBinding((ScrollView) rootView, verificationReviewLayout, rootScroll,
          productOpinionsCard, icon, ratingLayout, ratingBar, customersReviewList, noOpinionsText,
          ratingBasedText, ratingValueText);
    }
    // For example, with every view present except tv_rating_value, id was last set to
    // R.id.tv_rating_value and the message ends in id/tv_rating_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
