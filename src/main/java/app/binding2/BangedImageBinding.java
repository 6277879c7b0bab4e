/*
 * Binds a card layout whose root is itself the card, exposing an image button and a text view
 * inside it. Only bind is offered, so the view must be inflated elsewhere and passed in.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class BangedImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageButton image;

  @NonNull
  public final TextView bangedText;

  private BangedImageBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageButton image, @NonNull TextView bangedText) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.bangedText = bangedText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BangedImageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as the card field, so card and getRoot return the same object. This cast
      // runs before any lookup, so a root that is not a CardView fails with ClassCastException
      // rather than the missing-view message.
      CardView card = (CardView) rootView;

      id = R.id.image;
      ImageButton image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tv_banged;
      TextView bangedText = ViewBindings.findChildViewById(rootView, id);
      if (bangedText == null) {
        break missingId;
      }

      return new BangedImageBinding((CardView) rootView, card, image, bangedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
