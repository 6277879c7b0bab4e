/*
 * Binds the views of a card selection row laid out in a LinearLayout: a logo, a number, an expiry
 * date, an invitation icon and a selection arrow. bind looks up each child by id in order, and the
 * private constructor stores them. The root is also stored as container, so getRoot and container
 * return the same view. The caller must pass an already inflated row, since this class has no
 * inflate method. The first absent child ends binding with an exception that names it.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CardSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowSelectCard;

  @NonNull
  public final TextView cardExpirationDate;

  /**
   * Refers to the root view, not to a separate child; bind fills it with a cast.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView invitedCardIcon;

  private CardSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowSelectCard, @NonNull TextView cardExpirationDate,
      @NonNull LinearLayout container, @NonNull ImageView cardLogo, @NonNull TextView cardNumber,
      @NonNull ImageView invitedCardIcon) {
    this.rootView = rootView;
    this.arrowSelectCard = arrowSelectCard;
    this.cardExpirationDate = cardExpirationDate;
    this.container = container;
    this.cardLogo = cardLogo;
    this.cardNumber = cardNumber;
    this.invitedCardIcon = invitedCardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. The cast for container comes after two lookups, so a root of
   * another type fails there with ClassCastException when those two children are found.
   */
  @NonNull
  public static CardSelectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block through break skips the constructor call. For example, with card_logo
    // absent, id equals that id, card_number and invited_card_icon are never searched, and the
    // message below names card_logo.
    missingId: {
      id = R.id.arrow_select_card;
      ImageView arrowSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (arrowSelectCard == null) {
        break missingId;
      }

      id = R.id.card_expiration_date;
      TextView cardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDate == null) {
        break missingId;
      }

      // The lookup helper searches beneath the root, so the root itself is obtained by casting.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.card_logo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.invited_card_icon;
      ImageView invitedCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (invitedCardIcon == null) {
        break missingId;
      }

      return new CardSelectionItemBinding((LinearLayout) rootView, arrowSelectCard,
          cardExpirationDate, container, cardLogo, cardNumber, invitedCardIcon);
    }
    // Maps the id of the missing view back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
