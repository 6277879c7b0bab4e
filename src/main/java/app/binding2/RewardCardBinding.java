/*
 * Binds an existing reward card tree, rooted in a CardView, to its buttons, guideline, image and
 * text views. Only bind makes instances, from a view inflated elsewhere. It resolves the nine
 * children in a fixed order and throws a NullPointerException naming the first absent id.
 * Otherwise it passes them to the private constructor, so each public field is non-null for the
 * object's lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class RewardCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * exchangeRewardButton and seeRewardButton are both MaterialButton. Only their ids,
   * button_exchange_reward and button_see_reward, tell them apart.
   */
  @NonNull
  public final MaterialButton exchangeRewardButton;

  @NonNull
  public final MaterialButton seeRewardButton;

  /**
   * The guideline only positions other views, yet it is required: removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView rewardImage;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView pointsText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  private RewardCardBinding(@NonNull CardView rootView,
      @NonNull MaterialButton exchangeRewardButton, @NonNull MaterialButton seeRewardButton,
      @NonNull Guideline guideline, @NonNull AppCompatImageView rewardImage,
      @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView pointsText, @NonNull AppCompatTextView priceText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.exchangeRewardButton = exchangeRewardButton;
    this.seeRewardButton = seeRewardButton;
    this.guideline = guideline;
    this.rewardImage = rewardImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.pointsText = pointsText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are looked up in the same order the constructor takes the views: the two buttons,
      // the guideline, the image, then the text_ ids. Only the first missing one is reported.
      id = R.id.button_exchange_reward;
      MaterialButton exchangeRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRewardButton == null) {
        break missingId;
      }

      id = R.id.button_see_reward;
      MaterialButton seeRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (seeRewardButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_reward;
      AppCompatImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_points;
      AppCompatTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to CardView. A tree rooted in any other view type fails here with
      // ClassCastException, after all nine lookups have succeeded.
      return new RewardCardBinding((CardView) rootView, exchangeRewardButton, seeRewardButton,
          guideline, rewardImage, descriptionText, nameText, pointsText, priceText, statusText);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    // For example, when only the price text is absent, the message names text_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
