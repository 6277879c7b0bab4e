/*
 * Binds the views of a card item: three text fields, an image, a guideline and a radio button,
 * plus the card root itself. Only bind is offered, so the caller inflates the layout and passes in
 * its root, which must be a CardView. Each lookup must succeed, or bind throws and names the first
 * view it could not find.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardExpirationDate;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final RadioButton selectCardRadio;

  private CardItemBinding(@NonNull CardView rootView, @NonNull TextView cardExpirationDate,
      @NonNull AppCompatImageView cardImage, @NonNull CardView card, @NonNull TextView cardName,
      @NonNull TextView cardNumber, @NonNull Guideline guidelineMid,
      @NonNull RadioButton selectCardRadio) {
    this.rootView = rootView;
    this.cardExpirationDate = cardExpirationDate;
    this.cardImage = cardImage;
    this.card = card;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.guidelineMid = guidelineMid;
    this.selectCardRadio = selectCardRadio;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The card is the root itself and comes from a cast, not a lookup, because findChildViewById
   * searches only the root's descendants and would never match the root's own ID.
   */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cardExpirationDate;
      TextView cardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDate == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The cast runs after two lookups. A missing cardExpirationDate or cardImage is reported
      // first, and only then does a root that is not a CardView throw ClassCastException here.
      CardView card = (CardView) rootView;

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      // A Guideline is a View, so it is found and null-checked like the others even though it
      // draws nothing.
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.selectCardRadio;
      RadioButton selectCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectCardRadio == null) {
        break missingId;
      }

      return new CardItemBinding((CardView) rootView, cardExpirationDate, cardImage, card, cardName,
          cardNumber, guidelineMid, selectCardRadio);
    }
    // getResourceName turns the int ID into its full resource name; when only cardName is missing,
    // the message ends in id/cardName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
