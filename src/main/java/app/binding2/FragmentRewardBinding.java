/*
 * Binds the views of the reward fragment layout to typed fields, so callers reach them without
 * repeated lookups. A binding is made in one of two ways: inflate creates the layout and hands the
 * new root to bind, or a caller passes an already inflated view straight to bind. bind looks up
 * each required child by resource ID in a fixed order. It builds the binding only when all ten
 * children are found; otherwise it throws, naming the first missing ID. The fields are set once in
 * the private constructor and never change.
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

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class FragmentRewardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonIWant;

  @NonNull
  public final CardView cardImageReward;

  @NonNull
  public final AppCompatImageView imageReward;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textExchange;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final View viewSeparator;

  /**
   * Only reachable through bind, so every instance has passed the null check for each of its
   * views.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBack, @NonNull MaterialButton buttonIWant,
      @NonNull CardView cardImageReward, @NonNull AppCompatImageView imageReward,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textExchange,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textStatus, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonIWant = buttonIWant;
    this.cardImageReward = cardImageReward;
    this.imageReward = imageReward;
    this.textDescription = textDescription;
    this.textExchange = textExchange;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout root's parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the layout's
    // own root instead of the parent; addView below then attaches it. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, and the error message below reports it.
    int id;
    // A break out of this block skips the return and falls through to the throw. Lookups run in
    // field order, so if both button_back and image_reward were absent, only button_back would be
    // reported.
    missingId: {
      id = R.id.button_back;
      MaterialButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_i_want;
      MaterialButton buttonIWant = ViewBindings.findChildViewById(rootView, id);
      if (buttonIWant == null) {
        break missingId;
      }

      id = R.id.card_image_reward;
      CardView cardImageReward = ViewBindings.findChildViewById(rootView, id);
      if (cardImageReward == null) {
        break missingId;
      }

      id = R.id.image_reward;
      AppCompatImageView imageReward = ViewBindings.findChildViewById(rootView, id);
      if (imageReward == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_exchange;
      AppCompatTextView textExchange = ViewBindings.findChildViewById(rootView, id);
      if (textExchange == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view error.
      return new FragmentRewardBinding((ConstraintLayout) rootView, buttonBack, buttonIWant,
          cardImageReward, imageReward, textDescription, textExchange, textName, textPrice,
          textStatus, viewSeparator);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
