/*
 * Holds typed references to five views under a ConstraintLayout root: a card, an inner
 * ConstraintLayout, an image, a RecyclerView and a text view. bind is the only entry point; it
 * resolves every child and fails fast with a NullPointerException naming the first id it cannot
 * find.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellarix.crfmobile.R;

public final class SponsoredBannerBinding2 implements ViewBinding {
  /**
   * The root passed to bind, kept as a ConstraintLayout; clBanner is a separate child found by id,
   * not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBanner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ShapeableImageView imgBanner;

  @NonNull
  public final RecyclerView recyclerSponsoredProduct;

  @NonNull
  public final TextView txtSponsoredProduct;

  private SponsoredBannerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBanner, @NonNull ConstraintLayout clBanner,
      @NonNull ShapeableImageView imgBanner, @NonNull RecyclerView recyclerSponsoredProduct,
      @NonNull TextView txtSponsoredProduct) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.clBanner = clBanner;
    this.imgBanner = imgBanner;
    this.recyclerSponsoredProduct = recyclerSponsoredProduct;
    this.txtSponsoredProduct = txtSponsoredProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredBannerBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run cardBanner, clBanner, imgBanner, recyclerSponsoredProduct, then
    // txtSponsoredProduct; the first one that returns null decides which id is reported.
    missingId: {
      id = R.id.cardBanner;
      MaterialCardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.recyclerSponsoredProduct;
      RecyclerView recyclerSponsoredProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSponsoredProduct == null) {
        break missingId;
      }

      id = R.id.txtSponsoredProduct;
      TextView txtSponsoredProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsoredProduct == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new SponsoredBannerBinding2((ConstraintLayout) rootView, cardBanner, clBanner,
          imgBanner, recyclerSponsoredProduct, txtSponsoredProduct);
    }
    // id still holds the id that failed, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
