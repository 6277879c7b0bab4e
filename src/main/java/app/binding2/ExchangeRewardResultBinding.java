/*
 * Holds direct references to the views of the reward-exchange result layout: a reward image inside
 * a card, name, status, description and by-reward texts, and two buttons. Callers get an instance
 * from one of the inflate methods, which build the layout and hand its root to bind, or call bind
 * on a view they inflated themselves. bind resolves every child once and either returns a fully
 * populated instance or throws, so no field is ever left null.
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

public final class ExchangeRewardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final CardView cardImageReward;

  @NonNull
  public final AppCompatImageView imageReward;

  @NonNull
  public final AppCompatTextView textByReward;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textStatus;

  private ExchangeRewardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPrimary, @NonNull MaterialButton buttonSecondary,
      @NonNull CardView cardImageReward, @NonNull AppCompatImageView imageReward,
      @NonNull AppCompatTextView textByReward, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textStatus) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.cardImageReward = cardImageReward;
    this.imageReward = imageReward;
    this.textByReward = textByReward;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRewardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container; use the
    // three-argument form when the view will be placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRewardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root attributes become layout params for it.
    // attachToRoot stays false, so the view is added explicitly below and bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_exchange_reward_result, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException; the
      // single-argument inflate avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeRewardResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.button_primary;
      // Views are checked in this fixed order, so when several are absent only the first one in
      // this sequence is named in the exception.
      MaterialButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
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

      id = R.id.text_by_reward;
      AppCompatTextView textByReward = ViewBindings.findChildViewById(rootView, id);
      if (textByReward == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast also requires the root to be a
      // ConstraintLayout.
      return new ExchangeRewardResultBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, cardImageReward, imageReward, textByReward, textDescription, textName,
          textStatus);
    }
    // getResourceName turns the int id saved before the failed lookup into its package:type/entry
    // name. For example, if text_name is absent, the first six lookups pass, id still holds
    // R.id.text_name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
