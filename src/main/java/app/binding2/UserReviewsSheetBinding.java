/*
 * Binds the fragment_user_reviews_bottom_sheet layout, rooted at a ScrollView, to ten public view
 * fields. inflate creates the view tree and calls bind. bind finds nine children by id, takes
 * container directly from the root, and passes everything to the private constructor. Any missing
 * child ends binding with a NullPointerException naming that child's id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class UserReviewsSheetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clVerificationReview;

  /**
   * Same object as rootView and getRoot(), exposed as a public field. It is never looked up by id,
   * so it can never be the cause of the missing-view error.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final CardView cvProductOpinions;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lyRating;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerCustomersReview;

  @NonNull
  public final TextView tvNoOpinionsExist;

  @NonNull
  public final TextView tvRatingBased;

  @NonNull
  public final TextView tvRatingValue;

  private UserReviewsSheetBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clVerificationReview, @NonNull ScrollView container,
      @NonNull CardView cvProductOpinions, @NonNull ImageView ivIcon,
      @NonNull LinearLayout lyRating, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyclerCustomersReview, @NonNull TextView tvNoOpinionsExist,
      @NonNull TextView tvRatingBased, @NonNull TextView tvRatingValue) {
    this.rootView = rootView;
    this.clVerificationReview = clVerificationReview;
    this.container = container;
    this.cvProductOpinions = cvProductOpinions;
    this.ivIcon = ivIcon;
    this.lyRating = lyRating;
    this.ratingBar = ratingBar;
    this.recyclerCustomersReview = recyclerCustomersReview;
    this.tvNoOpinionsExist = tvNoOpinionsExist;
    this.tvRatingBased = tvRatingBased;
    this.tvRatingValue = tvRatingValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserReviewsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from the root element are not applied; the caller must add
    // the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserReviewsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView root reaches bind; passing true would return
    // parent and break the ScrollView cast in bind.
    View root = inflater.inflate(R.layout.fragment_user_reviews_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserReviewsSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clVerificationReview;
      ConstraintLayout clVerificationReview = ViewBindings.findChildViewById(rootView, id);
      if (clVerificationReview == null) {
        break missingId;
      }

      // The root itself serves as container, so this step has no lookup, no null check, and leaves
      // id unchanged. A root that is not a ScrollView fails here with ClassCastException after
      // clVerificationReview was already found.
      ScrollView container = (ScrollView) rootView;

      // Lookups resume after container. For example, if cv_product_opinions is absent, id becomes
      // R.id.cv_product_opinions and the break skips every later lookup.
      id = R.id.cv_product_opinions;
      CardView cvProductOpinions = ViewBindings.findChildViewById(rootView, id);
      if (cvProductOpinions == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ly_rating;
      LinearLayout lyRating = ViewBindings.findChildViewById(rootView, id);
      if (lyRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler_customers_review;
      RecyclerView recyclerCustomersReview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomersReview == null) {
        break missingId;
      }

      id = R.id.tv_no_opinions_exist;
      TextView tvNoOpinionsExist = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOpinionsExist == null) {
        break missingId;
      }

      id = R.id.tv_rating_based;
      TextView tvRatingBased = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingBased == null) {
        break missingId;
      }

      id = R.id.tv_rating_value;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      // The same rootView is cast again for the private root field, so getRoot() and container
      // always refer to the same ScrollView.
      return new UserReviewsSheetBinding((ScrollView) rootView, clVerificationReview, container,
          cvProductOpinions, ivIcon, lyRating, ratingBar, recyclerCustomersReview,
          tvNoOpinionsExist, tvRatingBased, tvRatingValue);
    }
    // id holds the id of the child whose lookup failed; its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
