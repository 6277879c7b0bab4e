/*
 * Binds the payment confirmation screen layout, R.layout.activity_payment_confirmation, into a
 * holder of its ConstraintLayout root and ten child views: a close button, title and subtitle
 * texts, a poll component, two layout containers and four images. The one-argument inflate
 * delegates to the three-argument one with no parent. That one inflates the layout detached,
 * optionally adds it to the parent and passes it to bind. bind finds each child by id in
 * declaration order and throws NullPointerException naming the first id it cannot find, so a
 * returned binding has every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.poll.PollComponent;

public final class PaymentConfirmationBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockedImageView;

  @NonNull
  public final ImageButton paymentConfirmationClose;

  @NonNull
  public final ConstraintLayout paymentConfirmationContentLayout;

  @NonNull
  public final ImageView paymentConfirmationImage;

  @NonNull
  public final ConstraintLayout paymentConfirmationImagesContent;

  /**
   * PollComponent is an app view type; the generic lookup is cast to it on assignment, so a
   * different view class under this id fails with ClassCastException instead of reaching the null
   * check.
   */
  @NonNull
  public final PollComponent paymentConfirmationPoll;

  @NonNull
  public final TextView paymentConfirmationSubtitle;

  @NonNull
  public final TextView paymentConfirmationTitle;

  @NonNull
  public final ImageView selectableImageView;

  @NonNull
  public final ImageView selectedImageView;

  private PaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lockedImageView, @NonNull ImageButton paymentConfirmationClose,
      @NonNull ConstraintLayout paymentConfirmationContentLayout,
      @NonNull ImageView paymentConfirmationImage,
      @NonNull ConstraintLayout paymentConfirmationImagesContent,
      @NonNull PollComponent paymentConfirmationPoll,
      @NonNull TextView paymentConfirmationSubtitle, @NonNull TextView paymentConfirmationTitle,
      @NonNull ImageView selectableImageView, @NonNull ImageView selectedImageView) {
    this.rootView = rootView;
    this.lockedImageView = lockedImageView;
    this.paymentConfirmationClose = paymentConfirmationClose;
    this.paymentConfirmationContentLayout = paymentConfirmationContentLayout;
    this.paymentConfirmationImage = paymentConfirmationImage;
    this.paymentConfirmationImagesContent = paymentConfirmationImagesContent;
    this.paymentConfirmationPoll = paymentConfirmationPoll;
    this.paymentConfirmationSubtitle = paymentConfirmationSubtitle;
    this.paymentConfirmationTitle = paymentConfirmationTitle;
    this.selectableImageView = selectableImageView;
    this.selectedImageView = selectedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not applied, and nothing is attached.
   */
  @NonNull
  public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent; attaching, when requested, is done by addView instead, and a non-null parent is then
    // required.
    View root = inflater.inflate(R.layout.activity_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConfirmationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order. For a layout that has the close button but no poll, the
    // first five lookups succeed, the block is left at payment_confirmation_poll, and the
    // subtitle, title and last two images are never searched.
    missingId: {
      id = R.id.lockedImageView;
      ImageView lockedImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockedImageView == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_close;
      ImageButton paymentConfirmationClose = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationClose == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_content_layout;
      ConstraintLayout paymentConfirmationContentLayout = ViewBindings.findChildViewById(rootView,
          id);
      if (paymentConfirmationContentLayout == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_image;
      ImageView paymentConfirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationImage == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_images_content;
      ConstraintLayout paymentConfirmationImagesContent = ViewBindings.findChildViewById(rootView,
          id);
      if (paymentConfirmationImagesContent == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_poll;
      PollComponent paymentConfirmationPoll = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationPoll == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_subtitle;
      TextView paymentConfirmationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationSubtitle == null) {
        break missingId;
      }

      id = R.id.payment_confirmation_title;
      TextView paymentConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmationTitle == null) {
        break missingId;
      }

      id = R.id.selectableImageView;
      ImageView selectableImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectableImageView == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new PaymentConfirmationBinding((ConstraintLayout) rootView, lockedImageView,
          paymentConfirmationClose, paymentConfirmationContentLayout, paymentConfirmationImage,
          paymentConfirmationImagesContent, paymentConfirmationPoll, paymentConfirmationSubtitle,
          paymentConfirmationTitle, selectableImageView, selectedImageView);
    }
    // id names the failed lookup; getResourceName converts it to its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
