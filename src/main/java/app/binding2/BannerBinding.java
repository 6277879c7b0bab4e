/*
 * Wraps an already-inflated banner view. There is no inflate, so callers supply the view, and bind
 * finds the card and the image beneath it, then returns them with the root, which must be a
 * ConstraintLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ImageView imgBanner;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBanner,
      @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if both children are missing, the
      // message names cardBanner.
      id = R.id.cardBanner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type could raise a ClassCastException.
      return new BannerBinding((ConstraintLayout) rootView, cardBanner, imgBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
