/*
 * Binds the gift-card detail screen to typed view fields, rooted in a ConstraintLayout. Either
 * inflate builds fragment_my_gift_card_detail and hands its root to bind, or a caller binds a tree
 * it already inflated. bind resolves all seven children before calling the private constructor, so
 * a returned binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public final class GiftCardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cardLayout;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView giftCardNumber;

  @NonNull
  public final SwitchCardComponent giftCardDefaultSwitch;

  @NonNull
  public final TextView giftCardBalanceText;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final LinearLayoutCompat copiGiftCardNumber;

  private GiftCardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cardLayout, @NonNull ImageView cardImage,
      @NonNull TextView giftCardNumber, @NonNull SwitchCardComponent giftCardDefaultSwitch,
      @NonNull TextView giftCardBalanceText, @NonNull TextView giftCardBalance,
      @NonNull LinearLayoutCompat copiGiftCardNumber) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.cardImage = cardImage;
    this.giftCardNumber = giftCardNumber;
    this.giftCardDefaultSwitch = giftCardDefaultSwitch;
    this.giftCardBalanceText = giftCardBalanceText;
    this.giftCardBalance = giftCardBalance;
    this.copiGiftCardNumber = copiGiftCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. The root therefore gets no layout params from a
    // container and is returned detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attachment stays false
    // here and is done by addView below, so the value returned is the layout's own root rather
    // than the parent. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_gift_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup runs in id-name order, not field order: copiGiftCardNumber is checked first and
    // linearLayoutCompat1 last. When several views are absent, the error names the copy row.
    missingId: {
      id = R.id.copiGiftCardNumber;
      LinearLayoutCompat copiGiftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (copiGiftCardNumber == null) {
        break missingId;
      }

      id = R.id.giftCardBalance;
      TextView giftCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBalance == null) {
        break missingId;
      }

      id = R.id.giftCardBalanceText;
      TextView giftCardBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardBalanceText == null) {
        break missingId;
      }

      id = R.id.giftCardDefaultSwitch;
      SwitchCardComponent giftCardDefaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftCardDefaultSwitch == null) {
        break missingId;
      }

      id = R.id.giftCardNumber;
      TextView giftCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftCardNumber == null) {
        break missingId;
      }

      // The generic id imageView15 backs the cardImage field, and linearLayoutCompat1 below backs
      // cardLayout. Renaming either id in the layout means changing these lookups.
      id = R.id.imageView15;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat1;
      LinearLayoutCompat cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      return new GiftCardDetailBinding((ConstraintLayout) rootView, cardLayout, cardImage,
          giftCardNumber, giftCardDefaultSwitch, giftCardBalanceText, giftCardBalance,
          copiGiftCardNumber);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry. A missing balance text, for example, yields a message ending in
    // id/giftCardBalanceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
