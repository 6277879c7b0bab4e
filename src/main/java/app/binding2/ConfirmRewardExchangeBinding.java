/*
 * Holds typed references to the seven child views of the reward exchange confirmation layout: two
 * buttons, a card, an image and three text views. inflate inflates
 * R.layout.fragment_confirm_reward_exchange and hands its root to bind. bind looks up each child
 * by id and either returns a complete binding that never changes or throws, naming the first id it
 * could not find.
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

public final class ConfirmRewardExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonYes;

  /**
   * The card and the image inside it get separate lookups, so both ids must exist beneath the
   * root, and each can be reached on its own.
   */
  @NonNull
  public final CardView cardImageReward;

  @NonNull
  public final AppCompatImageView imageReward;

  @NonNull
  public final AppCompatTextView textByReward;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; each
   * field is therefore non-null.
   */
  private ConfirmRewardExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonYes,
      @NonNull CardView cardImageReward, @NonNull AppCompatImageView imageReward,
      @NonNull AppCompatTextView textByReward, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonYes = buttonYes;
    this.cardImageReward = cardImageReward;
    this.imageReward = imageReward;
    this.textByReward = textByReward;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmRewardExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout params and never attaches; addView does that
   * afterwards when asked, so bind sees the layout's root, and parent must then be non-null.
   */
  @NonNull
  public static ConfirmRewardExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_reward_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmRewardExchangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // These ids are all snake_case and must match the layout exactly; a null lookup breaks out to
    // the throw below, with id naming that view.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_yes;
      MaterialButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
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

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout.
      return new ConfirmRewardExchangeBinding((ConstraintLayout) rootView, buttonCancel, buttonYes,
          cardImageReward, imageReward, textByReward, textName, textTitle);
    }
    // For example, a missing text_name yields "Missing required view with ID:
    // <package>:id/text_name", and the buttons and card found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
