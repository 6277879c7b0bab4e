/*
 * Binds a partner card layout whose root ConstraintLayout holds a CardView, an offer TextView and
 * an AppCompatImageView. Only the three-argument inflate is provided, so callers always supply a
 * parent (which may be null) and an attach flag. It inflates the layout and calls bind, which
 * resolves three children by ID and takes the fourth field from the root itself. A missing child
 * stops bind with an exception naming its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentPartnersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardItem;

  /**
   * Holds the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView imOffer;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * Private, so instances come only from bind once the three lookups have succeeded.
   */
  private FragmentPartnersBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardItem,
      @NonNull ConstraintLayout cardContainer, @NonNull TextView imOffer,
      @NonNull AppCompatImageView itemImage) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.cardContainer = cardContainer;
    this.imOffer = imOffer;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by hand below rather than by the inflater, so passing true also requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view's ID, which the throw then
    // reports.
    missingId: {
      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches children only, so it is cast
      // directly and has no null check.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.imOffer;
      TextView imOffer = ViewBindings.findChildViewById(rootView, id);
      if (imOffer == null) {
        break missingId;
      }

      id = R.id.itemImage;
      // The declared type fixes the generic lookup's cast, so a plain ImageView that is not an
      // AppCompatImageView would throw ClassCastException here.
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // rootView goes in twice, as root and as cardContainer, so a non-ConstraintLayout root fails
      // at the earlier cast.
      return new FragmentPartnersBinding((ConstraintLayout) rootView, cardItem, cardContainer,
          imOffer, itemImage);
    }
    // With itemImage missing, for example, the two earlier lookups succeed and the message names
    // itemImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
