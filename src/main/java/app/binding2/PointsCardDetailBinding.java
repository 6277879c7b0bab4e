/*
 * Binds the fragment_points_card_detail layout, whose root is a NestedScrollView, to eleven typed
 * child fields. inflate builds the view tree and hands it to bind. bind looks up each child in
 * field order and passes them all to the private constructor, which only stores them. A missing
 * child stops binding with a NullPointerException naming its id, so no instance exists with an
 * unset field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PointsCardDetailBinding implements ViewBinding {
  /**
   * Scrolling root: bind casts the passed view to NestedScrollView, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView imagePointCard;

  @NonNull
  public final RecyclerView recyclerRewards;

  @NonNull
  public final AppCompatTextView textAvailablePoints;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textGetPoints;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPoints;

  @NonNull
  public final AppCompatTextView textSeeGetPoints;

  @NonNull
  public final AppCompatTextView textTitlePoints;

  @NonNull
  public final ConstraintLayout viewHeader;

  @NonNull
  public final ConstraintLayout viewPoints;

  private PointsCardDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView imagePointCard, @NonNull RecyclerView recyclerRewards,
      @NonNull AppCompatTextView textAvailablePoints, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textGetPoints, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPoints, @NonNull AppCompatTextView textSeeGetPoints,
      @NonNull AppCompatTextView textTitlePoints, @NonNull ConstraintLayout viewHeader,
      @NonNull ConstraintLayout viewPoints) {
    this.rootView = rootView;
    this.imagePointCard = imagePointCard;
    this.recyclerRewards = recyclerRewards;
    this.textAvailablePoints = textAvailablePoints;
    this.textDescription = textDescription;
    this.textGetPoints = textGetPoints;
    this.textName = textName;
    this.textPoints = textPoints;
    this.textSeeGetPoints = textSeeGetPoints;
    this.textTitlePoints = textTitlePoints;
    this.viewHeader = viewHeader;
    this.viewPoints = viewPoints;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which bind needs;
    // attaching, when requested, is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_points_card_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsCardDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every step sets id before its lookup, so at the break point id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.image_point_card;
      AppCompatImageView imagePointCard = ViewBindings.findChildViewById(rootView, id);
      if (imagePointCard == null) {
        break missingId;
      }

      id = R.id.recyclerRewards;
      RecyclerView recyclerRewards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRewards == null) {
        break missingId;
      }

      // Example: if image_point_card and recyclerRewards were found but text_available_points was
      // not, control leaves the block here with id set to R.id.text_available_points, and the
      // later lookups never run.
      id = R.id.text_available_points;
      AppCompatTextView textAvailablePoints = ViewBindings.findChildViewById(rootView, id);
      if (textAvailablePoints == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_get_points;
      AppCompatTextView textGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (textGetPoints == null) {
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

      id = R.id.text_see_get_points;
      AppCompatTextView textSeeGetPoints = ViewBindings.findChildViewById(rootView, id);
      if (textSeeGetPoints == null) {
        break missingId;
      }

      id = R.id.text_title_points;
      AppCompatTextView textTitlePoints = ViewBindings.findChildViewById(rootView, id);
      if (textTitlePoints == null) {
        break missingId;
      }

      id = R.id.view_header;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_points;
      ConstraintLayout viewPoints = ViewBindings.findChildViewById(rootView, id);
      if (viewPoints == null) {
        break missingId;
      }

      // A root of any class other than NestedScrollView fails at this cast with
      // ClassCastException, not with the missing-view message.
      return new PointsCardDetailBinding((NestedScrollView) rootView, imagePointCard,
          recyclerRewards, textAvailablePoints, textDescription, textGetPoints, textName,
          textPoints, textSeeGetPoints, textTitlePoints, viewHeader, viewPoints);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message identifies
    // the view by name instead of by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
