/*
 * Wraps a card-shaped control made of a text label and two images, a left one and a right one,
 * from the layout inflated below. Only the three-argument inflate exists, so callers must pass a
 * parent (or null) and the attach flag. bind casts the root card, checks three children and either
 * returns the full binding or throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

public final class CarrefourCustomButtonViewBinding implements ViewBinding {
  /**
   * Same instance as cardView: the root card is exposed under both names.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvName;

  private CarrefourCustomButtonViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarrefourCustomButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated card, not the parent, as the return value. A given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.carrefour_custom_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarrefourCustomButtonViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Casting first means a root that is not a MaterialCardView fails with ClassCastException
      // before any child lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Example: if tvName is absent but both images are present, the two image lookups pass. id
      // then holds R.id.tvName at the break, so the message names tvName.
      id = R.id.ivLeft;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CarrefourCustomButtonViewBinding((MaterialCardView) rootView, cardView, ivLeft,
          ivRight, tvName);
    }
    // Reached only when the block exits by break. A successful bind returns inside the block and
    // never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
